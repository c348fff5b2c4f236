/*
 * Closes the about screen's call dialog when its cancel button is clicked, and does nothing else.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class CallCancelListener implements View.OnClickListener{
    AboutAct activity;

    CallCancelListener(AboutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callDialog.dismiss();
    }
}
