/*
 * A paged billing list. initData creates a DeviceRequest with this activity as its TwoListView and
 * asks for page pageNo. The presenter answers through showItems or showHint. Both hand their
 * screen work to Runnables posted with runOnUiThread, because they only touch the shared billings
 * list and fields here. The pull-to-refresh list accepts pulls at both ends, and those gestures go
 * to a BillingPullListener built around this activity.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.TwoListView;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Billing;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BillingInquiryAct extends BaseActMotionFinish implements TwoListView {
    com.calrolix.dagps.adapter.BillingAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Holds only the latest result set. showItems clears it before adding, so each reply replaces
     * earlier rows rather than appending.
     */
    List<Billing> billings = new ArrayList<>();
    com.calrolix.dagps.presenter.DeviceRequest presenter;
    /**
     * The first page requested by initData is 1.
     */
    int pageNo = 1;
    TextView emptyTips;

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.ptplv_alarm_list);
        // BOTH lets the list be pulled from the top and from the bottom, each raising its own
        // refresh callback.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        configureRefreshLabels();
        adapter = new com.calrolix.dagps.adapter.BillingAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new BillingPullListener(this));
    }

    private void configureRefreshLabels() {
        // The (true, false) proxy addresses only the header shown when pulling from the start. The
        // (false, true) proxy below addresses the footer, where only the refreshing label is
        // changed.
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.str_pull_down_update));
        startLabels.setRefreshingLabel(getString(R.string.str_updating));
        startLabels.setReleaseLabel(getString(R.string.str_release_update));
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setRefreshingLabel(getString(R.string.str_loading));
    }

    @Override
    public void onRightClick(int id) {
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_billing_list);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.str_billing_quiry));
        // initListView repeats this lookup, so the field ends up holding the same view either way.
        listView = (PullToRefreshListView) findViewById(R.id.ptplv_alarm_list);
        emptyTips = (TextView) findViewById(R.id.tv_load_empty_picture_tips);
        initListView();
    }

    @Override
    public void initData() {
        presenter = new com.calrolix.dagps.presenter.DeviceRequest(this, this);
        presenter.loadBills(pageNo);
    }

    @Override
    public void showItems(List<?> items) {
        billings.clear();
        // The cast is unchecked. Elements that are not Billing are accepted here and fail only
        // when later read as Billing.
        billings.addAll((Collection<? extends Billing>) items);
        // Rows change here but the view updates on the UI thread, which lets the presenter call
        // this from any thread.
        runOnUiThread(new BillingInquiryRefreshTask(this));
    }

    @Override
    public void showHint(String hint) {
        // The hint text is not passed on; the posted task gets only the activity.
        runOnUiThread(new BillingRefreshTask(this));
    }
}
