/*
 * UI-thread step for TextCallback: sets the captured result text on the callback's TextView.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

class SetTextRunnable2 implements Runnable {

    final TextCallback owner;
    final String text;

    SetTextRunnable2(TextCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.view.setText(text);
    }
}
