/*
 * Opens VideosPlayAct for a tapped video, passing its VideoName as uri and its formatted time as
 * title.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.util.DateUtils2;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;

class VideoItemClick implements AdapterView.OnItemClickListener {
    final VideosAct activity;

    VideoItemClick(VideosAct videosAct) {
        activity = videosAct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 and the footer view are skipped; the video itself is then looked up in the
        // adapter by id rather than by position.
        if (position != 0 && view != activity.footerView) {
            Video video = (Video) activity.videoAdapter.getItem((int) id);
            Intent intent = new Intent(activity, VideosPlayAct.class);
            intent.putExtra("uri", video.VideoName);
            intent.putExtra("title", DateUtils2.formatDateTime(video.Time));
            activity.startActivity(intent);
        }
    }
}
