/*
 * Handles the two buttons of the video dialog: cancel dismisses sensitivityDialog, and confirm
 * sends a VIDEO command whose parameter is the resolution and duration joined by a comma, ending
 * in ",5" for duration 5.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.R;

class VideosDialogClick implements View.OnClickListener {
    final VideosAct activity;

    VideosDialogClick(VideosAct videosAct) {
        activity = videosAct;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel_dialog) {
            activity.sensitivityDialog.dismiss();
        } else if (view.getId() == R.id.tv_pos_dialog) {
            activity.showSendCommandDialog("VIDEO", activity.defaultResolution + "," + activity.defaultDuration, "", "");
        }
    }
}
