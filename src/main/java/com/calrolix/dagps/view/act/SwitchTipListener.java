/*
 * A dialog button that turns off the switch tip in the app preferences, so TrackCheckedListener no
 * longer shows the location notice, and then closes the dialog.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

import com.calrolix.dagps.util.AppPreferences;

class SwitchTipListener implements DialogInterface.OnClickListener{
    TrackFragAct activity;

    SwitchTipListener(TrackFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPreferences.saveSwitchTip(activity, false);
        dialog.dismiss();
    }
}
