/*
 * The vehicle condition screen. onCreateAct builds a ConditionRequest with this activity as its
 * FinishView. initView asks it for data and sets up an expandable list with the first group open,
 * plus an OilView gauge. onFinish posts a CarKeepFitRefreshTask to the UI thread. A
 * CarKeepFitHandler gets message 0 twenty seconds after each resume, and that message is withdrawn
 * on pause, stop and destroy. showOilLevel and setFuelLevel turn numeric strings into the gauge's
 * water and oil readings.
 */
package com.calrolix.dagps.view.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.FinishView;
import com.calrolix.dagps.view.view.OilView;

public class CarKeepFitAct extends BaseActMotionFinish implements FinishView {
    com.calrolix.dagps.adapter.CarKeepFitAdapter adapter;
    Handler handler = new CarKeepFitHandler(this);
    private ExpandableListView expandList;
    OilView oilView;
    com.calrolix.dagps.presenter.ConditionRequest presenter;

    @SuppressLint("NewApi")
    final void showOilLevel(final String levelStr) {
        // An empty or null string counts as 50. Non-numeric text makes parseDouble throw
        // NumberFormatException. The cast to int truncates the fraction.
        double s = Double.parseDouble(TextUtils.isEmpty(levelStr) ? "50" : levelStr);
        int oilLevel = (int) s;

        // Examples: "37.8" becomes 37 and is raised to 50; "142" is capped at 130; "-5" fails both
        // tests, so setWater is never called.
        if (oilLevel >= 0 && oilLevel <= 50) {
            oilLevel = 50;
        }
        if (oilLevel >= 50) {
            if (oilLevel > 130)
                oilLevel = 130;
            oilView.setWater(oilLevel);
        }
    }

    @Override
    public void onFinish() {
        runOnUiThread(new CarKeepFitRefreshTask(this));
    }

    @Override
    public void onRightClick(int id) {
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_car_info);
        // The presenter is built here so it already exists when initView calls loadCondition.
        presenter = new com.calrolix.dagps.presenter.ConditionRequest(this, this);
    }

    @Override
    public void initView() {
        presenter.loadCondition();
        setTitleText(getString(R.string.home_chekuangyanghu));
        expandList = (ExpandableListView) findViewById(R.id.expendLv_car_keep_fit_act);
        oilView = (OilView) findViewById(R.id.oilView);
        adapter = new com.calrolix.dagps.adapter.CarKeepFitAdapter(this);
        expandList.setAdapter(adapter);
        expandList.expandGroup(0);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume queues one message 0 after 20000 ms. The removals in onPause, onStop and
        // onDestroy keep it from arriving while the screen is not in front.
        handler.sendEmptyMessageDelayed(0, 20000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(0);
    }

    protected void setFuelLevel(String levelStr) {
        // Empty input counts as 0. Example: "120.5" truncates to 120 and is capped at 100, while
        // "-3" is negative and leaves the gauge unchanged.
        double s = Double.parseDouble(TextUtils.isEmpty(levelStr) ? "0" : levelStr);
        int oilLevel = (int) s;
        if (oilLevel >= 0) {
            if (oilLevel > 100)
                oilLevel = 100;
            oilView.setOil(oilLevel);
        }
    }
}
