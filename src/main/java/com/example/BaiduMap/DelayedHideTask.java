/*
 * Runnable that MarkerVisibilityTask posts to the main looper; it sets the shared info window to
 * View.GONE on the UI thread.
 */
package com.example.BaiduMap;

import android.view.View;

class DelayedHideTask implements Runnable {

    final MarkerVisibilityTask owner;

    DelayedHideTask(MarkerVisibilityTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.maps.setInfoVisibility(View.GONE);
    }
}
