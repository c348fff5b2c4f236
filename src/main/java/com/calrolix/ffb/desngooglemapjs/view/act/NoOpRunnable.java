/*
 * Runnable whose run does nothing; JsBridge.returnAddr posts it to the UI thread.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class NoOpRunnable implements Runnable {
    final JsBridge owner;

    NoOpRunnable(JsBridge bridge) {
        this.owner = bridge;
    }

    @Override
    public void run() {
    }
}
