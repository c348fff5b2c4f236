/*
 * Maps the picked item index to defaultDuration for the video command: indexes 0 to 5 give the
 * strings 5 to 10, that is the index plus 5.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.view.widget.view.OnItemSelectedListener;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

class VideoCountListener implements OnItemSelectedListener {
    final VideosAct activity;

    VideoCountListener(VideosAct videosAct) {
        activity = videosAct;
    }

    @Override
    public void onItemSelected(int index) {
        if (index == 0) {
            activity.defaultDuration = "5";
        } else if (index == 1) {
            activity.defaultDuration = "6";
        } else if (index == 2) {
            activity.defaultDuration = "7";
        } else if (index == 3) {
            activity.defaultDuration = "8";
        } else if (index == 4) {
            activity.defaultDuration = "9";
        } else if (index == 5) {
            activity.defaultDuration = "10";
        }
        // Any index outside 0 to 5 keeps the previous duration but is still logged.
        LogUtil.debug("debug", "Item " + index);
    }
}
