/*
 * Handles a tap in TimeSelectPresenter's preset list. The tapped row's label is read from the
 * static guijiOptions list by position and compared with each guiji_* string resource. A matching
 * preset gets a two-element start/end array from the owner, passes it to queryTrack and then
 * closes historyDialog. The guiji_zidingyi row instead closes the dialog and opens the owner's
 * time selector.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.desngooglemapjs.R;

class HistoryRangeItemListener implements AdapterView.OnItemClickListener {
    final TimeSelectPresenter owner;

    HistoryRangeItemListener(TimeSelectPresenter timeselectpresenter) {
        owner = timeselectpresenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i indexes guijiOptions directly, so that list must follow the adapter's row
        // order. A label that equals none of the five resources matches no branch and the tap does
        // nothing.
        String s = TimeSelectPresenter.guijiOptions.get(i);
        if (s.equals(owner.context.getResources().getString(R.string.guiji_qiantian))) {
            long al[] = owner.getPreviousDayRange();
            owner.queryTrack(al[0], al[1]);
            owner.historyDialog.dismiss();
            return;
        }
        if (s.equals(owner.context.getResources().getString(R.string.guiji_zuotian))) {
            long al1[] = owner.getYesterdayRange();
            owner.queryTrack(al1[0], al1[1]);
            owner.historyDialog.dismiss();
            return;
        }
        if (s.equals(owner.context.getResources().getString(R.string.guiji_jintian))) {
            long al2[] = owner.getTodayRange();
            owner.queryTrack(al2[0], al2[1]);
            owner.historyDialog.dismiss();
            return;
        }
        if (s.equals(owner.context.getResources().getString(R.string.guiji_yixiaoshiqian))) {
            long al3[] = owner.getLastHourRange();
            owner.queryTrack(al3[0], al3[1]);
            owner.historyDialog.dismiss();
            return;
        }
        if (s.equals(owner.context.getResources().getString(R.string.guiji_zidingyi))) {
            // The preset dialog is closed before the selector opens, so the two dialogs are not
            // stacked.
            owner.historyDialog.dismiss();
            owner.showTimeSelector();
        }
    }
}
