/*
 * Swipe menu handler for the video list. For menu index 0 it stores the row in selectedIndex,
 * fetches that Video from the adapter and shows the delete dialog with the str_delete_video text.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

class VideosSwipeMenuListener implements SwipeMenuListView.a_2 {
    final VideosAct activity;

    VideosSwipeMenuListener(VideosAct act) {
        this.activity = act;
    }

    @Override
    public void a(int position, com.handmark.pulltorefresh.library.swipemenulistview.a_2 menu, int index) {
        // Only index 0 is handled; taps on any other menu index are ignored.
        switch (index) {
            case 0:
                //删除视频功能
                activity.selectedIndex = position;
                Video video = (Video) activity.videoAdapter.getItem(position);
                String msg = String.format(activity.getString(R.string.str_delete_video));
                activity.showDeleteDialog(video, msg, position);

                break;
        }
    }
}
