/*
 * Message 1 loads a track and ends by checking the play box, which reaches setPlaying if
 * PlaybackCheckListener is registered on it. Messages 3 and 2 act as a show and hide timer: each
 * show schedules a hide 3000 ms later, and each drops pending copies of itself first. Message 12
 * queues the next 12 itself, so a single pending 12 is the playback clock.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

/**
 * Drives playback of PlayBackGoogleJsFrag: 1 loads a track, 3 shows the play bar, 2 hides it, 12
 * moves one point.
 */
class PlaybackHandler extends Handler {
    final PlayBackGoogleJsFrag fragment;

    PlaybackHandler(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.controlsView.setVisibility(View.VISIBLE);
                // msg.obj must be a List<CarInfo>; it is copied into carInfos, so later changes to
                // the sender's list do not reach playback.
                List<CarInfo> list = (List<CarInfo>) msg.obj;
                fragment.carInfos.clear();
                fragment.carInfos.addAll(list);
                // The bar's maximum equals the point count, so progress reaches max after the last
                // point.
                fragment.progressBar.setMax(list.size());
                sendEmptyMessage(3);
                fragment.playCheckBox.setChecked(true);
                break;

            case 3:
                removeMessages(3);
                fragment.controlLayout.setVisibility(View.VISIBLE);
                fragment.controlLayout.setAnimation(AnimationUtils.makeInAnimation(fragment.getActivity(), false));
                fragment.historyText.setVisibility(View.GONE);
                sendEmptyMessageDelayed(2, 3000);
                break;

            case 2:
                removeMessages(2);
                fragment.controlLayout.setVisibility(View.GONE);
                fragment.historyText.setVisibility(View.VISIBLE);
                fragment.historyText.setAnimation(AnimationUtils.makeInAnimation(fragment.getActivity(), true));
                break;

            case 12:
                // Drops any pending step so that two clocks never run at once.
                removeMessages(12);
                int size = fragment.carInfos.size();
                if (fragment.index < size) {
                    CarInfo info = fragment.carInfos.get(fragment.index);
                    fragment.showAddress(info.getLat(), info.getLng(), fragment.titleText);
                    // The page receives a 1-based point number.
                    fragment.webView.loadUrl("javascript:movePointGoogleMapFromObj(" + fragment.gson.toJson(info) + "," + (fragment.index + 1) + ")");
                    // When paused the point is shown but index stays and no next step is queued.
                    if (!fragment.paused) {
                        fragment.index++;
                        fragment.progressBar.setProgress(fragment.index);
                        fragment.setProgress(fragment.index, false);
                        // Speed 0 gives 500 ms per point, speed 8 gives 100 ms, speed 10 gives 0.
                        sendEmptyMessageDelayed(12, (10 - fragment.speed) * 50);
                    }
                } else if (size > 0 && !fragment.paused) {
                    fragment.index = 0;
                    sendEmptyMessageDelayed(12, 0);
                }
                break;
        }
    }
}
