/*
 * Handles taps in the two lists of TrackHistoryPresenter's time-range dialogs, telling them apart
 * by the AdapterView that was tapped.
 */
package com.calrolix.dagps.presenter;

import android.view.View;
import android.widget.AdapterView;

class TimeRangeItemListener implements AdapterView.OnItemClickListener {
        final TrackHistoryPresenter owner;

        TimeRangeItemListener(TrackHistoryPresenter owner)
        {
            this.owner = owner;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent == owner.customList) {
                // Rows 0 to 3 query a preset range (day before yesterday, yesterday, today, last
                // hour) and close the dialog whatever checkAndQuery returns.
                if (position == 0) {
                    long[] arr =owner.getDayBeforeYesterdayRange();
                    owner.checkAndQuery(arr[0], arr[1]);
                    owner.customDialog.dismiss();
                } else if (position == 1) {
                    long[] arr =owner.getYesterdayRange();
                    owner.checkAndQuery(arr[0], arr[1]);
                    owner.customDialog.dismiss();
                } else if (position == 2) {
                    long[] arr =owner.getTodayRange();
                    owner.checkAndQuery(arr[0], arr[1]);
                    owner.customDialog.dismiss();
                } else if (position == 3) {
                    long[] arr =owner.getLastHourRange();
                    owner.checkAndQuery(arr[0], arr[1]);
                    owner.customDialog.dismiss();
                } else if (position == 4) {
                    // Row 4 closes the preset dialog before opening the dialog for choosing a
                    // custom start and end.
                    owner.customDialog.dismiss();
                    owner.showSelectDialog();
                }
            }else if(parent == owner.selectList){
                if(position == 0)//选择开始时间
                {
                    owner.showTimePicker(0);
                }else if(position == 1)
                {
                    // Row 1 opens the end-time picker; taps on other rows of this list do nothing.
                    owner.showTimePicker(1);
                }
            }
        }
    }
