/*
 * Resets the activity's route state first and then tells the page to delete its overlays, so the
 * native and map sides are cleared together.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class ClearPlayBackRunnable implements Runnable {
    final GoogleJSPlayBackBaseAct activity;

    ClearPlayBackRunnable(GoogleJSPlayBackBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetRoute();
        activity.webView.loadUrl("javascript:deleteOverlays();");
    }
}
