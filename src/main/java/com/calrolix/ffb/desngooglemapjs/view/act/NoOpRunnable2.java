/*
 * Runnable holding an AlarmJsInterface reference; its run method performs no work.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class NoOpRunnable2 implements Runnable {
    final AlarmJsInterface activity;

    NoOpRunnable2(AlarmJsInterface activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
