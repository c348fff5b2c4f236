/*
 * Drives the banner auto-scroll. Each message with what 10 moves the banner pager forward one page
 * and posts itself again 3000 ms later, so the loop runs until the banner list is empty.
 */
package com.calrolix.dagps.view.act;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrolix.dagps.util.AppPreferences;

// 顶部banner handler
class MainMenuBannerHandler extends Handler {

    final MainMenuAct activity;

    MainMenuBannerHandler(MainMenuAct activity, Looper looper) {
        super(looper);

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            // Clearing any pending 10 messages first keeps only one tick queued at a time.
            activity.handler.removeMessages(10);
            if (AppPreferences.banners.size() < 1) return;
            activity.bannerPager.setCurrentItem(activity.bannerPager
                    .getCurrentItem() + 1);
            activity.handler.sendEmptyMessageDelayed(10, 3000);
        }
    }
}
