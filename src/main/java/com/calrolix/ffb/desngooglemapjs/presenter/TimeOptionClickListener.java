/*
 * Opens TrackHistoryPresenter's showTimePicker for the tapped row of its timeList: row 0 asks for
 * the start time and row 1 for the end time.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;
import android.widget.AdapterView;

class TimeOptionClickListener implements AdapterView.OnItemClickListener {
    final TrackHistoryPresenter owner;

    TimeOptionClickListener(TrackHistoryPresenter trackHistoryPresenter) {
        owner = trackHistoryPresenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Only clicks from the owner's timeList, on rows 0 or 1, do anything; any other position
        // falls through.
        if (adapterView == owner.timeList) {
            if (i == 0) {
                owner.showTimePicker(0);
                return;
            }
            if (i == 1) {
                owner.showTimePicker(1);
                return;
            }
        }
    }
}
