/*
 * Opens the owner's time picker for the tapped row of timeList: row 0 passes 0 for the start and
 * row 1 passes 1 for the end.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;
import android.widget.AdapterView;

class HistoryTimeOptionListener implements AdapterView.OnItemClickListener {
    final TimeSelectPresenter owner;

    HistoryTimeOptionListener(TimeSelectPresenter timeselectpresenter) {
        owner = timeselectpresenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Clicks from any other list, or on rows past index 1, are ignored.
        if (adapterview == owner.timeList) {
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
