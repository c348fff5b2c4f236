/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored activity is
 * not used.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class VideosCancelListener implements DialogInterface.OnClickListener {
    final VideosAct activity;

    VideosCancelListener(VideosAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
