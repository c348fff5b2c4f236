/*
 * Message handler that drives track playback. Message 1 shows the control panel, sizes the seek
 * bar to the received track list, draws the track and then shows the playback controls. Message 3
 * shows those controls and schedules message 2 for 3000 ms later. Message 2 hides them again and
 * brings back the toggle text, so the controls hide themselves a few seconds after each time they
 * are shown.
 */
package com.calrolix.dagps.view.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calrolix.dagps.R;

import java.util.List;

class PlayBackHandler extends Handler {
    final PlayBackAct activity;

    PlayBackHandler(PlayBackAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.controlPanel.setVisibility(View.VISIBLE);
                // 显示出控制面板
                activity.playbackController.setSelectedIndex(0, false);
                // msg.obj must be a List, and its size becomes the seek bar's maximum, one step
                // per track point.
                List list = (List) msg
                        .obj;// 接受到的数据把控制面板进度条最大进度值改变
                activity.playSeekBar.setMax(list.size());
                activity.playbackController.showTrackMarkers(list,
                        R.drawable.car, activity);// 传入数据进行绘制轨迹
                // Showing the controls this way also starts their hide timer.
                sendEmptyMessage(3);
                activity.playCheck.setChecked(true);
                break;
            case 2:
                // Dropping any other queued hides lets several pending timers end in a single
                // hide.
                removeMessages(2);
                activity.playLayout.setVisibility(View.GONE);// 不显示播放控制
                activity.toggleText.setVisibility(View.VISIBLE);
                activity.toggleText.setAnimation(AnimationUtils
                        .makeInAnimation(activity, true));
                break;
            case 3:
                // Dropping queued show messages means a burst of message 3 shows the controls only
                // once.
                removeMessages(3);
                activity.playLayout.setVisibility(View.VISIBLE);// 显示播放控制
                activity.playLayout.setAnimation(AnimationUtils
                        .makeInAnimation(activity, false));
                activity.toggleText.setVisibility(View.GONE);
                // The delayed message 2 hides the controls again after 3000 ms.
                activity.handler.sendEmptyMessageDelayed(2, 3000);
                break;
            default:
                break;
        }
    }
}
