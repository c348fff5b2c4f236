/*
 * Runnable posted to the UI thread by JsInterface.returnAddr; it keeps a reference to that
 * interface and does nothing when run.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class EmptyRunnable2 implements Runnable {

    final JsInterface owner;

    EmptyRunnable2(JsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
