/*
 * Runs on the UI thread and writes the text captured by PlaybackTextCallback into that callback's
 * TextView.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class SetPlaybackTextRunnable implements Runnable {

    final PlaybackTextCallback owner;
    final String text;

    SetPlaybackTextRunnable(PlaybackTextCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.view.setText(text);
    }
}
