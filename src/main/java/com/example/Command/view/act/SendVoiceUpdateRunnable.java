/*
 * Finishes a page load on the UI thread. It stops the list's refresh indicator, and when records
 * arrived it appends them and selects the row whose index equals the number loaded.
 */
package com.example.Command.view.act;

import java.util.List;

class SendVoiceUpdateRunnable implements Runnable {

    final SendVoiceLoadRunnable loader;
    final List records;

    SendVoiceUpdateRunnable(SendVoiceLoadRunnable loader, List records) {
        this.loader = loader;
        this.records = records;
    }


    @Override
    public void run() {
        // The indicator stops even when the page is empty, so an empty result still ends the
        // refresh.
        loader.activity.listView.stopRefresh();
        int i = records.size();
        if (i != 0) {
            loader.activity.adapter.addRecords(records);
            loader.activity.listView.setSelection(i);
        }
    }
}
