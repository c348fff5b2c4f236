/*
 * Alarm notification settings screen with rows for app, SMS and phone notifications, recharge and
 * a region alarm toggle. BalanceController is created in bindListeners with this activity as its
 * BalanceView. It feeds showBalance with the balance and showText with the chosen region text.
 * onClick either opens another screen through the single startActivity at the end or, for the
 * region toggle and row, calls the presenter and returns. The region row is visible exactly when
 * the toggle is checked.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrolix.dagps.MyApplication;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BalanceView;
import com.calrolix.dagps.presenter.BalanceController;
import com.calrolix.dagps.util.AppConfig;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;

import java.io.InputStream;

/**
 * 报警设置中心
 */
public class AlarmSettingAct extends BaseActMotionFinish implements View.OnClickListener, BalanceView {

    private RelativeLayout appNotifyLayout;
    private RelativeLayout smsNotifyLayout;
    private RelativeLayout phoneNotifyLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout areaAlarmLayout;
    private TextView balanceText;
    private TextView smsTipText;
    private TextView phoneTipText;
    private TextView provinceCityText;
    private ToggleButton areaAlarmToggle;
    private MyApplication app2;
    private BalanceController presenter;
    /**
     * Last region text from showText; empty means no region alarm is set, which unchecks the
     * toggle and hides the region row.
     */
    String areaText = "";

    @Override
    public void onCodeReceived(int code) {

    }

    @Override
    public void showBalance(Balance balance) {
        // The SMS and phone tips are formatted again with AppConfig.stateTime and obsTime whenever
        // a balance arrives, and the balance string gets balance.Balance.
        smsTipText.setText(String.format(getString(R.string.str_sms_alarm_notify_setting), AppConfig.stateTime));
        phoneTipText.setText(String.format(getString(R.string.str_phone_alarm_notify_setting), AppConfig.obsTime));
        balanceText.setText(String.format(getString(R.string.str_balances), balance.Balance));
    }

    @Override
    public void showText(String text) {
        areaText = text;
        provinceCityText.setText(text);
        refreshAreaAlarmVisibility();
    }

    @Override
    public void showStream(InputStream inputStream) {

    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        app2 = (MyApplication) getApplication();
        setContentLayout(R.layout.act_alarmsetting);
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.str_push_tip_settings));
        appNotifyLayout = (RelativeLayout) findViewById(R.id.rl_app_notify);
        smsNotifyLayout = (RelativeLayout) findViewById(R.id.rl_sms_notify);
        phoneNotifyLayout = (RelativeLayout) findViewById(R.id.rl_phone_notify);
        rechargeLayout = (RelativeLayout) findViewById(R.id.rl_recharge);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        smsTipText = (TextView) findViewById(R.id.tv_sms_tip);
        phoneTipText = (TextView) findViewById(R.id.tv_phone_tip);
        // The tips are filled here as well, so they show before any balance has been received.
        smsTipText.setText(String.format(getString(R.string.str_sms_alarm_notify_setting), AppConfig.stateTime));
        phoneTipText.setText(String.format(getString(R.string.str_phone_alarm_notify_setting), AppConfig.obsTime));
        areaAlarmToggle = (ToggleButton) findViewById(R.id.tb_area_alarm);
        areaAlarmLayout = (RelativeLayout) findViewById(R.id.rl_area_alarm_setting);
        provinceCityText = (TextView) findViewById(R.id.tv_province_city);
    }

    @Override
    public void bindListeners() {
        appNotifyLayout.setOnClickListener(this);
        smsNotifyLayout.setOnClickListener(this);
        phoneNotifyLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        areaAlarmToggle.setOnClickListener(this);
        areaAlarmLayout.setOnClickListener(this);
        // The presenter exists only after bindListeners, and every presenter call in onClick comes
        // from listeners attached just above.
        presenter = new BalanceController(AlarmSettingAct.this, this);
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.rl_app_notify:
                intent = new Intent(this, PushTipSettingsAct.class);
                break;
            case R.id.rl_sms_notify:
                intent = new Intent(this, UserNotifyAlarmInfoAct.class);
                intent.putExtra("type", "message");
                break;
            case R.id.rl_phone_notify:
                intent = new Intent(this, UserNotifyAlarmInfoAct.class);
                intent.putExtra("type", "telephone");
                break;
            // When onClick runs the toggle has already flipped. Unchecked here means it was just
            // turned off, which hides the row and queries the balance; turning it on shows the row
            // and refreshes.
            case R.id.tb_area_alarm:
                //区域告警
                if (!areaAlarmToggle.isChecked()) {
                    areaAlarmLayout.setVisibility(View.GONE);
                    presenter.queryBalance();
                } else {
                    areaAlarmLayout.setVisibility(View.VISIBLE);
                    presenter.refresh();
                }
                // Toggle and region-row clicks return here, so they never reach startActivity.
                return;
            case R.id.rl_area_alarm_setting:
                presenter.refresh();
                return;
            case R.id.rl_recharge:
                intent = new Intent(this, RechargeBySMSAct.class);
                break;
            // Clicks from any other view start nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    private void refreshAreaAlarmVisibility() {
        // TextUtils.isEmpty treats null and an empty string alike, and either one unchecks the
        // toggle.
        if (TextUtils.isEmpty(areaText)) {
            areaAlarmToggle.setChecked(false);
            areaAlarmLayout.setVisibility(View.GONE);
        } else {
            areaAlarmToggle.setChecked(true);
            areaAlarmLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed to goBack.
        goBack();
    }
}
