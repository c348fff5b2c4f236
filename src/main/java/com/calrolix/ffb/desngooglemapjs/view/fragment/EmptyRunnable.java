/*
 * Posted by AddressBridge.returnAddr onto the UI thread; its run body is empty.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class EmptyRunnable implements Runnable {
    final AddressBridge mw;

    EmptyRunnable(AddressBridge bubbleWindow) {
        mw = bubbleWindow;
    }

    @Override
    public void run() {

    }
}
