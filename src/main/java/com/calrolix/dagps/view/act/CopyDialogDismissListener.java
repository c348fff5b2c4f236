/*
 * Closes the about screen's copy dialog when the attached view is clicked, and does nothing else.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class CopyDialogDismissListener implements View.OnClickListener{
    AboutAct activity;

    CopyDialogDismissListener(AboutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.copyDialog.dismiss();
    }
}
