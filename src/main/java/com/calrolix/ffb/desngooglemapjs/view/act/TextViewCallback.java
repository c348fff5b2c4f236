/*
 * Result callback that shows the returned string in a given TextView, posting through
 * SetTextRunnable so the view is changed on the UI thread.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

class TextViewCallback implements ResultCallback {
    final TextView view;
    final GoogleJSAlarmLocAct activity;

    TextViewCallback(GoogleJSAlarmLocAct activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResult(String result, String timeStr) {
        activity.runOnUiThread(new SetTextRunnable(this, result));
    }
}
