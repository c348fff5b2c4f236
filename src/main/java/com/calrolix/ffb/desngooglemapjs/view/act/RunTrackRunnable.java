/*
 * Runnable that triggers refreshTrack on the activity held by its TrackChromeClient owner.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class RunTrackRunnable implements Runnable {
    final TrackChromeClient owner;

    RunTrackRunnable(TrackChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshTrack();
    }
}
