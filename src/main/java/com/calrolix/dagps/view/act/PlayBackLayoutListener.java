/*
 * On the first global layout pass, records the root layout height as maxCount and the top layout
 * height as minCount. firstLoad is cleared first, so later layout passes change nothing.
 */
package com.calrolix.dagps.view.act;

import android.view.ViewTreeObserver;

class PlayBackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    PlayBackAct activity;
    PlayBackLayoutListener(PlayBackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.firstLoad) {
            activity.firstLoad = false;
            activity.maxCount = activity.rootLayout.getHeight();
            activity.minCount = activity.initTopLayout().getHeight();
        }
    }
}
