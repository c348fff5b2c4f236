/*
 * Starts the marker activity's presenter refresh once ProgressChromeClient sees the first full
 * page load.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

class PageLoadedTask implements Runnable {
    final ProgressChromeClient client;

    PageLoadedTask(ProgressChromeClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.activity.presenter.startRefresh();
    }
}
