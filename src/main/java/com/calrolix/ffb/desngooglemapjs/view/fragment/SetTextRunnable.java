/*
 * Carries an address from AddressCallback onto the UI thread and sets it as the text of that
 * callback's TextView.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class SetTextRunnable implements Runnable {
    final AddressCallback mw;
    final String address;

    SetTextRunnable(AddressCallback bubbleWindow, String str) {
        mw = bubbleWindow;
        address = str;
    }

    @Override
    public void run() {
        mw.view.setText(address);
    }
}
