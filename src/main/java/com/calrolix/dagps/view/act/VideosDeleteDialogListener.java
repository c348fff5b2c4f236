/*
 * Dialog button handler that forwards four strings, captured at construction, to
 * presenter2.sendCommand. It then dismisses the activity's sensitivityDialog rather than the
 * dialog that was clicked.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class VideosDeleteDialogListener implements DialogInterface.OnClickListener {
    final VideosAct activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;

    VideosDeleteDialogListener(VideosAct act, String s, String s1, String s2, String s3) {
        this.activity = act;
        this.firstArg = s;
        this.secondArg = s1;
        this.thirdArg = s2;
        this.fourthArg = s3;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.presenter2.sendCommand(firstArg, secondArg, thirdArg, fourthArg);
        activity.sensitivityDialog.dismiss();
    }
}
