/*
 * Scroll listener for the alarm list. It forwards every scroll event to the pull-to-refresh list
 * view, and it loads the next page once the footer view is the last visible row. The next page is
 * requested by passing the ptime of the last loaded alarm to the presenter's query. The refresh
 * listener calls the same method, but with tomorrow's date.
 */
package com.calrolix.dagps.view.act;

import android.widget.AbsListView;

import com.example.ZhongxingLib.entity.AlarmBySortId;

/**
 * 监听底部
 */
class AlarmBySortIdScrollListener implements AbsListView.OnScrollListener {
    final AlarmBySortIdAct activity;

    AlarmBySortIdScrollListener(AlarmBySortIdAct act) {
        this.activity = act;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.refreshListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.refreshListView.onScrollStateChanged(view, scrollState);
        // With no alarms loaded there is no last item to page from.
        if (activity.alarmList.size() == 0) {
            return;
        }
        boolean toBottom = false;
        try {
            // Any exception from the position lookup leaves toBottom false, so no page is
            // requested.
            toBottom = view.getPositionForView(activity.footerView) == view.getLastVisiblePosition();
        } catch (Exception ignored) {
        }
        // The isBusy check stops a second page request while one is running.
        if (toBottom && activity.alarmList.size() > 0 && !activity.presenter.isBusy()) {
            // hasMore is cleared before the paging request, and the refresh listener sets it back
            // to true.
            activity.hasMore = false;
            AlarmBySortId last = activity.alarmList.get(activity.alarmList.size() - 1);
            activity.presenter.query(last.getPtime());
        }
    }
}
