/*
 * Confirm-button handler for deleting a video. It passes the video and its list position, both
 * captured when the dialog was built, to the presenter's deleteVideo.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;

class VideosDeleteConfirmListener implements DialogInterface.OnClickListener {
    final VideosAct activity;
    final Video video;
    final int position;

    VideosDeleteConfirmListener(VideosAct act, Video video, int i) {
        this.activity = act;
        this.video = video;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.deleteVideo(video, position);
    }
}
