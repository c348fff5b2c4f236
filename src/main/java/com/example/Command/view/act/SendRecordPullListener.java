/*
 * Pull-to-refresh handling for the send record list. Pulling up only writes a log line. Pulling
 * down sets the header's last-updated label to the current date and time in abbreviated form, then
 * asks the presenter to fetch commands again.
 */
package com.example.Command.view.act;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SendRecordPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SendRecordAct activity;

    SendRecordPullListener(SendRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.log("TAG", "onPullUpToRefresh");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.log("TAG", "onPullDownToRefresh");
        // The flags combine into one label showing both date and time with abbreviated month and
        // weekday names, taken at the moment the pull starts.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The label is set before the fetch, so it marks when this refresh began, not when it
        // finished.
        activity.presenter.fetchCommands(false);
    }
}
