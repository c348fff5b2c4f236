/*
 * Applies a fetched page of videos to the list. It stamps the update time, then either replaces
 * the adapter contents on a fresh load or appends to them, and sets the footer text to say whether
 * more can be loaded.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class VideosLoadTask implements Runnable {
    final VideosAct activity;
    final List videos;

    VideosLoadTask(VideosAct videosAct, List list) {
        activity = videosAct;
        videos = list;
    }

    @Override
    public void run() {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        // The string passed to a is the pull_to_refresh_update text followed by the current time,
        // formatted as yy-MM-dd HH:mm:ss.
        activity.videoListView.a(activity.getString(R.string.pull_to_refresh_update) + format.format(new Date()));

        // canLoadMore is true after a pull-down refresh and false during a scroll load, so it
        // picks replace or append. Pages are requested 10 at a time, so fewer than 10 means the
        // end.
        if (videos.size() > 0 && activity.canLoadMore) {
            activity.videoAdapter.replaceVideos(videos);
            activity.videoListView.setSelection(0);
            if (videos.size() < 10) {
                activity.footerMoreText.setText(R.string.load_full);
            } else {
                activity.footerMoreText.setText(R.string.load_more);
            }
            activity.footerProgress.setVisibility(View.GONE);
        } else {
            List<Video> dataList = activity.videoAdapter.appendVideos(videos);
            // When appending, a short page shows load_full whenever the adapter holds anything;
            // load_empty_video appears only for an empty result on a fresh load with an empty
            // adapter.
            if (dataList.size() > 0 && videos.size() < 10) {
                activity.footerMoreText.setText(R.string.load_full);
                activity.footerProgress.setVisibility(View.GONE);

            } else {
                if (videos.size() == 0 && activity.canLoadMore) {
                    activity.footerMoreText.setText(R.string.load_empty_video);
                    activity.footerProgress.setVisibility(View.GONE);
                }
            }

        }
    }
}
