/*
 * Alarm center screen that shows alarms grouped in an expandable list. Opening it clears the
 * stored alarm flag, and a launch from a push saves the pushed macid as the user value.
 * DevicePresenter reports back through onData and onAlarms, which hand their results to runnables
 * run on the UI thread. Group clicks go to AlarmCenterGroupClickListener.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ExpandableListView;

import com.calrolix.dagps.MyApplication;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.AlarmCallback;
import com.calrolix.dagps.adapter.AlarmExpandableAdapter;
import com.calrolix.dagps.presenter.DevicePresenter;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.view.SlideExpandListView;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import java.util.HashMap;
import java.util.List;

/**
 * 告警中心
 */
public class AlarmCenterAct extends BaseActMotionFinish implements AlarmCallback {

    private int pageIndex = 0;
    private String macId = "";
    /**
     * Set from the isPush extra; when true, goBack starts MainMenuAct if MainMenuAct is not the
     * top activity.
     */
    private boolean isPush = false;
    DevicePresenter presenter;
    AlarmExpandableAdapter adapter;
    private SlideExpandListView expandListView;
    private ExpandableListView.OnGroupClickListener groupClickListener = new AlarmCenterGroupClickListener(this);

    @Override
    public void onCodeReceived(int code) {

    }

    @Override
    public <T> void onData(T data) {
        // Both callbacks post to runnables through runOnUiThread, so the views are touched only on
        // the main thread.
        runOnUiThread(new AlarmCenterRunnable(this, data));
    }

    @Override
    public void onAlarms(HashMap<String, List<Alarm>> alarms) {
        runOnUiThread(new AlarmCenterMapRunnable(AlarmCenterAct.this,alarms));
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentLayout(R.layout.act_alarm_center);
        // Saving false on entry clears the stored alarm flag as soon as the screen opens.
        AppPreferences.saveAlarmFlag(this, false);
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.str_center_alarm));
        isPush = getIntent().getBooleanExtra("isPush",false);
        if(isPush){
            macId = getIntent().getStringExtra("macid");
            // Only a push launch writes the macid to preferences; a normal launch leaves the
            // stored value alone and macId stays empty.
            AppPreferences.saveUserValue(this,macId);
        }

        expandListView = (SlideExpandListView) findViewById(R.id.expandLv_act_aler_center);
        // An empty ViewStub is added as the footer before the adapter is set.
        expandListView.addFooterView(new ViewStub(AlarmCenterAct.this));//设置ListView的footer
        adapter = new AlarmExpandableAdapter(AlarmCenterAct.this);
        expandListView.setAdapter(adapter);

        presenter = new DevicePresenter(AlarmCenterAct.this, this);
    }

    @Override
    public void bindListeners() {
        expandListView.setOnGroupClickListener(groupClickListener); // ExpandableListView view 对应的点击事件
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void goBack() {
        boolean topAct = MyApplication.isTopActivity(AlarmCenterAct.this, MainMenuAct.class.getName());
        // After a push launch the main menu is started first when it is not on top; super.goBack
        // runs in every case.
        if(isPush && !topAct){
            startAct(AlarmCenterAct.this,MainMenuAct.class,null);
        }

        super.goBack();
    }

    @Override
    public void onBackPressed() {
        // Hardware back is routed through goBack so it follows the same push rule.
        goBack();
    }
}
