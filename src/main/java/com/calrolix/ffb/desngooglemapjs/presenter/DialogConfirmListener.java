/*
 * Confirm handler for the track time picker dialog. It writes the picked time into the start
 * (index 0) or end (index 1) slot of the presenter's timeValues and refreshes the list adapter.
 * After a start time is picked, it opens the picker again for the end time.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.DialogInterface;

import com.calrolix.ffb.desngooglemapjs.R;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final int index;
    final TrackHistoryPresenter presenter;

    DialogConfirmListener(TrackHistoryPresenter trackHistoryPresenter, int ind) {
        presenter = trackHistoryPresenter;
        this.index = ind;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String start = this.presenter.context.getResources().getString(R.string.guiji_start);
        if (index == 0) {
            //第一项为开始时间
            presenter.timeValues.add(0, start + ":" + this.presenter.timePicker.getSelectedTime());
            presenter.timeValues.remove(presenter.timeValues.get(1));
            // Chains straight into choosing the end time.
            presenter.showTimePicker(1);
        } else {
            //第二项为结束时间
            String end = this.presenter.context.getResources().getString(R.string.guiji_end);
            // The same swap for the end slot: the old end moves to index 2 and is removed.
            presenter.timeValues.add(1, end + ":" + presenter.timePicker.getSelectedTime());
            presenter.timeValues.remove(presenter.timeValues.get(2));
        }
        presenter.timeAdapter.notifyDataSetChanged();
    }
}
