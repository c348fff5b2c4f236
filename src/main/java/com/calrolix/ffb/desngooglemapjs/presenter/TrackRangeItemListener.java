/*
 * Handles a tap in TrackHistoryPresenter's preset dialog by comparing the row label with each
 * guiji_* string. guiji_qiantian uses getDayBeforeYesterdayRange, guiji_zuotian uses
 * getYesterdayRange, guiji_jintian uses getTodayRange and guiji_yixiaoshiqian uses
 * getLastHourRange. Each pair goes to queryRange before optionDialog closes, and guiji_zidingyi
 * closes it and opens showCustomDialog.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.desngooglemapjs.R;

class TrackRangeItemListener implements AdapterView.OnItemClickListener {
    final TrackHistoryPresenter owner;

    TrackRangeItemListener(TrackHistoryPresenter trackHistoryPresenter) {
        owner = trackHistoryPresenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // TIME_OPTIONS keeps the text from the first context that filled it. If the current
        // resources return different text, no branch matches and the tap leaves the dialog open.
        String s = TrackHistoryPresenter.TIME_OPTIONS.get(i);
        if (s.equals(owner.context.getResources().getString(R.string.guiji_qiantian))) {
            long al[] = owner.getDayBeforeYesterdayRange();
            // The three-day check in queryRange never rejects these presets, since each spans at
            // most 24 hours.
            owner.queryRange(al[0], al[1]);
            owner.optionDialog.dismiss();
            return;
        }
        if (s.equals(owner.context.getResources().getString(R.string.guiji_zuotian))) {
            long al1[] = owner.getYesterdayRange();
            owner.queryRange(al1[0], al1[1]);
            owner.optionDialog.dismiss();
            return;
        }
        if (s.equals(owner.context.getResources().getString(R.string.guiji_jintian))) {
            long al2[] = owner.getTodayRange();
            owner.queryRange(al2[0], al2[1]);
            owner.optionDialog.dismiss();
            return;
        }
        if (s.equals(owner.context.getResources().getString(R.string.guiji_yixiaoshiqian))) {
            long al3[] = owner.getLastHourRange();
            owner.queryRange(al3[0], al3[1]);
            owner.optionDialog.dismiss();
            return;
        }
        // Unlike the presets, this branch sends no request; the custom dialog's confirm does that
        // later.
        if (s.equals(owner.context.getResources().getString(R.string.guiji_zidingyi))) {
            owner.optionDialog.dismiss();
            owner.showCustomDialog();
        }
    }
}
