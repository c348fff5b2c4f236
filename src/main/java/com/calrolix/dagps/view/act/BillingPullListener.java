package com.calrolix.dagps.view.act;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * a is logged as pull-up and loads the next page. b is logged as pull-down and reloads from page
 * 1.
 */
class BillingPullListener implements PullToRefreshBase.d<ListView> {
    final BillingInquiryAct activity;

    BillingPullListener(BillingInquiryAct billingInquiryAct) {
        activity = billingInquiryAct;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        LogUtil.print("TAG", "onPullUpToRefresh");
        // Another page is requested only when at least 30 rows are shown and billings is not
        // empty. With fewer than 30 rows, pulling up loads nothing.
        if (activity.adapter.getCount() >= 30 && activity.billings.size() != 0) {
            activity.presenter.loadPage(activity.pageNo);
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        LogUtil.print("TAG", "onPullDownToRefresh");
        // 设置下拉刷新文本
        String text = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(text);
        // Pull-down always restarts at page 1.
        activity.pageNo = 1;
        activity.presenter.loadPage(activity.pageNo);

    }
}
