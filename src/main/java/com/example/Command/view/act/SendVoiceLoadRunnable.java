/*
 * Waits one second, then queries the next page of up to 20 multimedia records newest first. The
 * rows are handed to the UI thread for display, and the sleep means this runnable must not run on
 * the UI thread.
 */
package com.example.Command.view.act;

import com.example.Command.entity.MultimediaRecord;

import java.util.List;

class SendVoiceLoadRunnable implements Runnable {

    final SendVoiceAct activity;

    SendVoiceLoadRunnable(SendVoiceAct activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The limit text is "offset,count", with the offset equal to the adapter's current size.
        // For example, with 40 items shown it reads rows 40 to 59.
        List records = activity.recordDao.query(new MultimediaRecord(), null, null, null, "Addtime desc", activity.adapter.getCount() + ",20");
        activity.runOnUiThread(new SendVoiceUpdateRunnable(this, records));
    }
}
