/*
 * Screen that lists stop records. initViews sets the title, attaches a StopListAdapter to the list
 * and asks UserConfigPresenter to load the stops. The presenter hands the result back through
 * showList, which fills the adapter and shows a no-data layout when the list is empty.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ListView2;
import com.calrolix.dagps.adapter.StopListAdapter;
import com.calrolix.dagps.presenter.UserConfigPresenter;

import java.util.List;

public class StopTotalAct extends BaseActMotionFinish implements ListView2 {
    private ListView stopList;
    private LinearLayout emptyLayout;
    private StopListAdapter stopAdapter;
    private UserConfigPresenter userConfigPresenter;

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.act_offline_stop);
        // Created in onInit, so it exists before initViews calls loadStopList.
        userConfigPresenter = new UserConfigPresenter(this, this);
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(this.getString(R.string.str_stick_total));
        stopList = (ListView) findViewById(R.id.lv_offline_stop);
        stopAdapter = new StopListAdapter(this, stopList);
        stopList.setAdapter(stopAdapter);
        userConfigPresenter.loadStopList();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_data);
    }


    @Override
    public void bindListeners() {
    }

    @Override
    public void showList(List<?> list) {
        // An empty list shows the no-data layout and a non-empty one hides it; list must not be
        // null.
        emptyLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // The adapter gets the list as delivered, whether or not it is empty.
        stopAdapter.setStops(list);

    }

}
