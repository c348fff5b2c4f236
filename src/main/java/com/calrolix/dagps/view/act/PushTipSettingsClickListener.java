/*
 * Click listener that keeps a PushTipSettingsAct, and its onClick takes no action on the clicked
 * view.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class PushTipSettingsClickListener implements View.OnClickListener {
    final PushTipSettingsAct activity;

    PushTipSettingsClickListener(PushTipSettingsAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
    }
}
