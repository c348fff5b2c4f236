/*
 * Runnable bound to a PlayBackGoogleJsFrag whose run method does nothing.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class NoopPlaybackRunnable implements Runnable {

    final PlayBackGoogleJsFrag fragment;

    NoopPlaybackRunnable(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}
