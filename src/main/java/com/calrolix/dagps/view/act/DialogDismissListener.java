package com.calrolix.dagps.view.act;

import android.view.View;

class DialogDismissListener implements View.OnClickListener{
    final SettingAct settingAct;

    DialogDismissListener(SettingAct settingAct){
        this.settingAct = settingAct;
    }

    @Override
    public void onClick(View v) {
        // Only cancelText dismisses the dialog; clicks on any other view sharing this listener
        // are ignored.
        if (v == settingAct.cancelText) {
            settingAct.shakeDialog.dismiss();
        }
    }
}
