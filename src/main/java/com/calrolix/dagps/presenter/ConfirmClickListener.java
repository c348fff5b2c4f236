/*
 * Positive button of the speed-limit dialog: it passes the trimmed text of
 * DefencePresenter2.timeInput to saveSpeedLimit and shows an input hint if that call throws.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final DefencePresenter2 owner;

    ConfirmClickListener(DefencePresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // timeInput is assigned by showTimeInputDialog, which must run first; the text is
            // passed on without being parsed.
            String str = owner.timeInput.getText().toString().trim();
            owner.saveSpeedLimit(str);
        } catch (Exception e) {
            ToastUtil.show(owner.context, owner.context.getString(R.string.str_input_right_info));
            e.printStackTrace();
        }
    }
}
