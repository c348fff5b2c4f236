/*
 * Runnable that, when run, calls h on the activity's list view and then makes the emptyTips view
 * visible.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class BillingRefreshTask implements Runnable {
    final BillingInquiryAct activity;

    BillingRefreshTask(BillingInquiryAct billingInquiryAct) {
        activity = billingInquiryAct;
    }

    @Override
    public void run() {
        activity.listView.h();
        activity.emptyTips.setVisibility(View.VISIBLE);
    }
}
