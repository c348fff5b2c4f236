/*
 * When a date is picked, starts a new history query from its timestamp, stores that time as the
 * last queried time, and shows the picked date's text.
 */
package com.example.Command.view.act;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

class HistoryVoiceDateListener implements CustomDatePicker.OnDateSelectedListener {

    final HistoryVoiceAct activity;

    HistoryVoiceDateListener(HistoryVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String dateDesc, long timestamp) {
        // Cleared here and set only by the pull-up path, so the result counts as a fresh query and
        // not an added page.
        activity.loadingMore = false;
        activity.lastTime = timestamp;
        activity.voicePresenter.queryRecords(timestamp, true);
        activity.recordVoiceText.setText(dateDesc);
    }
}
