/*
 * A dialog button on the track screen that only dismisses its dialog and takes no other action.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class TrackDismissListener implements DialogInterface.OnClickListener{
    TrackFragAct activity;
    TrackDismissListener(TrackFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
