/*
 * Confirm handler for TimeSelectPresenter's time picker. It writes the picked time into the
 * owner's timeLabels list as a "label:time" row and then refreshes the adapter. The value of which
 * picks the slot: 0 replaces the start row and then chains to the end picker, and any other value
 * replaces the end row.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.DialogInterface;

import com.calrolix.ffb.desngooglemapjs.R;

class TimeSetClickListener implements DialogInterface.OnClickListener {
    final int which;
    final TimeSelectPresenter owner;

    TimeSetClickListener(TimeSelectPresenter timeselectpresenter, int i) {
        owner = timeselectpresenter;
        which = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        String s = owner.context.getResources().getString(R.string.guiji_start);
        if (which == 0) {
            // Insert-then-remove swaps row 0. For example, [start, end] becomes [start:T, start,
            // end], and removing the old row 1 leaves [start:T, end]. timeLabels needs at least
            // two rows.
            owner.timeLabels.add(0, (new StringBuilder()).append(s).append(":").append(owner.timePicker.getTime()).toString());
            owner.timeLabels.remove(owner.timeLabels.get(1));
            owner.showTimePicker(1);
        } else {
            s = owner.context.getResources().getString(R.string.guiji_end);
            // Same swap one slot lower: the new end row goes in at 1 and the previous end row, now
            // at index 2, is removed.
            owner.timeLabels.add(1, (new StringBuilder()).append(s).append(":").append(owner.timePicker.getTime()).toString());
            owner.timeLabels.remove(owner.timeLabels.get(2));
        }
        owner.adapter.notifyDataSetChanged();
    }
}
