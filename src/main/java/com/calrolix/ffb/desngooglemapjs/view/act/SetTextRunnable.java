/*
 * Sets a captured string on the owning callback's TextView when run, and is posted to the UI
 * thread by TextViewCallback.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class SetTextRunnable implements Runnable {
    final TextViewCallback owner;
    final String text;

    SetTextRunnable(TextViewCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.view.setText(text);
    }
}
