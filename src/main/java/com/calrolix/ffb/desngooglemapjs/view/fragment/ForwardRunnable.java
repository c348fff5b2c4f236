/*
 * Posted by TrackChromeClient after the map page loads, it calls refreshPresenter on that client's
 * track fragment.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class ForwardRunnable implements Runnable {
    final TrackChromeClient mw;

    ForwardRunnable(TrackChromeClient bubbleWindow) {
        mw = bubbleWindow;
    }

    @Override
    public void run() {
        mw.frag.refreshPresenter();
    }
}
