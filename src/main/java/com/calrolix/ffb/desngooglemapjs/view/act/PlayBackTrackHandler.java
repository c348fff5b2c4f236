/*
 * Runs route playback on the UI thread through two message codes: 11 draws the fetched track and
 * checks the play box, and 12 moves the marker to the current point and reschedules itself. The
 * activity's carList and index are shared with the position seek bar listener, speedLevel sets the
 * step delay, and playing stops the stepping.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

class PlayBackTrackHandler extends Handler {
    private final GoogleJSPlayBackBaseAct activity;

    PlayBackTrackHandler(GoogleJSPlayBackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11:
                List<?> latlngs = (List<?>) msg.obj;
                LogUtil.debug("latlngs", latlngs + "");
                // The list's toString is sent to the page as one double-quoted string argument.
                activity.webView.loadUrl(String.format("javascript:historydrawlines(\"%s\")", latlngs));
                activity.playCheck.setChecked(true);
                break;

            case 12:
                // Removing pending 12s first keeps only one step queued.
                removeMessages(12);
                int size = activity.carList.size();
                if (activity.index < size) {
                    CarInfo carInfo = (CarInfo) activity.carList.get(activity.index);
                    activity.webView.loadUrl(String.format("javascript:movePointGoogleMap('%s','%s','%s')", carInfo.getLat(), carInfo.getLng(), activity.presenter.describeCar(carInfo)));
                    if (!activity.playing) {
                        activity.index++;
                        // Delay is (10 - speedLevel) * 50 ms, so level 4 gives 300 ms.
                        int speed_ = 10 - activity.speedLevel;
                        activity.progressBar.setProgress(activity.index);
                        activity.setPlayProgress(activity.index, false);
                        activity.handler.sendEmptyMessageDelayed(12, speed_ * 50);
                    }

                } else if (size > 0 && !activity.playing) {
                    // A finished non-empty list restarts from 0; an empty list stops.
                    activity.index = 0;
                    activity.handler.sendEmptyMessageDelayed(12, 0);
                }
                break;
            default:
                break;
        }
    }
}
