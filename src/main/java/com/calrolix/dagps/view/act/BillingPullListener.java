/*
 * Turns pull gestures on the billing list into bill loads through the activity's presenter,
 * sharing pageNo, adapter and billings with BillingInquiryAct.
 */
package com.calrolix.dagps.view.act;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-up loads the next page. Pull-down reloads from page 1.
 */
class BillingPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BillingInquiryAct activity;

    BillingPullListener(BillingInquiryAct billingInquiryAct) {
        activity = billingInquiryAct;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.print("TAG", "onPullUpToRefresh");
        // Pull-up loads only when the adapter holds at least 30 rows and billings is non-empty, so
        // with 12 rows nothing is requested. pageNo is sent as stored and is never advanced in
        // this class.
        if (activity.adapter.getCount() >= 30 && activity.billings.size() != 0) {
            activity.presenter.loadBills(activity.pageNo);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.print("TAG", "onPullDownToRefresh");
        // 设置下拉刷新文本
        String text = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The label shows the time of this pull, with date and time and abbreviated names.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(text);
        activity.pageNo = 1;
        activity.presenter.loadBills(activity.pageNo);

    }
}
