/*
 * Replaces the text of CommandPresenter's current toast; it runs through a post on the toast's
 * TextView.
 */
package com.calrolix.dagps.presenter;

class SetTextRunnable implements Runnable {

    final CommandPresenter owner;
    final String text;

    SetTextRunnable(CommandPresenter owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.toast.setText(text);
    }

}
