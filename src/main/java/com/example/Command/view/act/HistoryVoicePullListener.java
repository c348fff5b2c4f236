/*
 * Pull-to-refresh handling for the voice history list. Pulling down does nothing. Pulling up asks
 * the presenter for more records from the adapter's latest time, with the loading-more flag set.
 */
package com.example.Command.view.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HistoryVoicePullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HistoryVoiceAct activity;

    HistoryVoicePullListener(HistoryVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        long time = activity.listAdapter.getLatestTime();
        // More loads only while the count is a whole multiple of 20 and the time is non-zero. For
        // example, 40 items request more, but 35 items, or a time of 0, do nothing.
        if (time != 0 && activity.listAdapter.getCount() % 20 == 0) {
            activity.loadingMore = true;
            activity.voicePresenter.queryRecords(time, false);
        }
    }
}
