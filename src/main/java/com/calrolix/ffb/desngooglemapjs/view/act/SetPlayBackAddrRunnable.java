/*
 * Carries an address string to the UI thread and shows it in the playback activity's addressView.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class SetPlayBackAddrRunnable implements Runnable {
    final PlayBackJsInterface owner;
    final String addr;

    SetPlayBackAddrRunnable(PlayBackJsInterface owner, String addr) {
        this.owner = owner;
        this.addr = addr;
    }

    @Override
    public void run() {
        owner.activity.addressView.setText(addr);
    }
}
