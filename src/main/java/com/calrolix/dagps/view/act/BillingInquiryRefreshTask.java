/*
 * Runnable that refreshes the billing list once data is in. It calls h() on the list view and
 * shows the empty tip when there are no billings. It passes the billings and the current page
 * number to the adapter, then advances pageNo.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BillingInquiryRefreshTask implements Runnable {
    final BillingInquiryAct activity;

    BillingInquiryRefreshTask(BillingInquiryAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.listView.h();
        activity.emptyTips.setVisibility(activity.billings.size() == 0 ? View.VISIBLE : View.GONE);
        activity.listView.setMode(activity.billings.size() == 0 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        if (activity.billings.size() > 0) {
            activity.adapter.setData(activity.billings, activity.pageNo);
        }
        activity.pageNo++;
        // This last call fixes the mode. Pull-up loading stays on only while at least 30 billings
        // are held; with 29, only pull-from-start remains.
        activity.listView.setMode(activity.billings.size() < 30 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }
}
