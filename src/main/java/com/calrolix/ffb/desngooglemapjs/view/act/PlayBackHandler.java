/*
 * Drives track playback on the UI thread through message codes: 1 loads the fetched points and
 * starts playback, 3 shows the playback bar and schedules 2 to hide it after three seconds, and 12
 * moves the marker one point and reschedules itself. The activity's carList and playIndex are the
 * shared state, speed sets the delay between steps, and autoPlay stops the stepping.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

class PlayBackHandler extends Handler {
    private final PlayBackGoogleJsAty activity;

    PlayBackHandler(PlayBackGoogleJsAty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.playbackControlView.setVisibility(View.VISIBLE);
                // msg.obj must be a List of CarInfo; it is copied into carList and its size
                // becomes the seek bar maximum.
                List<CarInfo> list = (List<CarInfo>) msg.obj;
                activity.carList.clear();
                activity.carList.addAll(list);
                activity.playSeekBar.setMax(list.size());
                sendEmptyMessage(3);
                activity.playCheckBox.setChecked(true);
                sendEmptyMessage(12);
                break;

            case 3:
                // Removing pending messages of the same code keeps at most one of each queued, so
                // repeated triggers do not stack.
                removeMessages(3);
                activity.playLayout.setVisibility(View.VISIBLE);
                activity.playLayout.setAnimation(AnimationUtils.makeInAnimation(activity, false));
                activity.controlToggleView.setVisibility(View.GONE);
                activity.handler.sendEmptyMessageDelayed(2, 3000);
                break;

            case 2:
                removeMessages(2);
                activity.playLayout.setVisibility(View.GONE);
                activity.controlToggleView.setVisibility(View.VISIBLE);
                activity.controlToggleView.setAnimation(AnimationUtils.makeInAnimation(activity, true));
                break;

            case 12:
                removeMessages(12);
                int size = activity.carList.size();
                if (activity.playIndex < size) {
                    CarInfo info = activity.carList.get(activity.playIndex);
                    activity.locationHistoryView.setVisibility(View.VISIBLE);
                    activity.locateAddress(info.getLat(), info.getLng(), activity.locationHistoryView);
                    LogUtil.debug("index", "index=" + activity.playIndex);
                    // The point number passed to the page is 1-based, so the first point is sent
                    // as 1.
                    activity.playbackWebView.loadUrl("javascript:movePointGoogleMapFromObj(" + activity.gson.toJson(info) + "," + (activity.playIndex + 1) + ")");

                    if (!activity.autoPlay) {
                        activity.playIndex++;
                        // Delay is (10 - speed) * 50 ms: speed 6 gives 200 ms, speed 10 gives 0.
                        int i = 10 - activity.speed;
                        activity.playSeekBar.setProgress(activity.playIndex);
                        activity.setProgressAndPlay(activity.playIndex, false);
                        activity.handler.sendEmptyMessageDelayed(12, i * 50);
                    }

                } else if (size > 0 && !activity.autoPlay) {
                    activity.playIndex = 0;
                    activity.handler.sendEmptyMessageDelayed(12, 0);
                }
                break;
        }
    }
}
