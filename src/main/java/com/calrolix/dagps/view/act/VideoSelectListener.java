/*
 * Selection handler that sets the activity's defaultResolution to one of four string resources,
 * chosen by position, and logs the position. Positions outside 0 to 3 leave the resolution
 * unchanged but are still logged.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.calrolix.dagps.view.widget.view.OnItemSelectedListener;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

class VideoSelectListener implements OnItemSelectedListener {
    final VideosAct activity;

    VideoSelectListener(VideosAct act) {
        this.activity = act;
    }

    @Override
    public void onItemSelected(int postion) {
        if (postion == 0) {
            activity.defaultResolution = activity.getResources().getString(R.string.str_video_one);
        } else if (postion == 1) {
            activity.defaultResolution = activity.getResources().getString(R.string.str_video_two);
        } else if (postion == 2) {
            activity.defaultResolution = activity.getResources().getString(R.string.str_video_three);
        } else if (postion == 3) {
            activity.defaultResolution = activity.getResources().getString(R.string.str_video_four);
        }
        LogUtil.debug("debug", "Item " + postion);
    }
}
