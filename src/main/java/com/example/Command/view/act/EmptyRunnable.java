/*
 * A Runnable whose run does nothing; the constructor only stores the given WebpageChromeClient2.
 */
package com.example.Command.view.act;

class EmptyRunnable implements Runnable {
    final WebpageChromeClient2 owner;

    EmptyRunnable(WebpageChromeClient2 webpacc2) {
        this.owner = webpacc2;
    }

    @Override
    public void run() {
    }
}
