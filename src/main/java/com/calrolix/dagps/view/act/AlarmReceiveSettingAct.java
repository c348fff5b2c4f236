/*
 * Single toggle for receiving alarms. SwitchPresenter loads the current setting and reports it
 * through onResult, which sets the toggle, while taps go to AlarmReceiveSettingClickListener.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BoolCallback;
import com.calrolix.dagps.presenter.SwitchPresenter;

/**
 * 接收告警设置
 */
public class AlarmReceiveSettingAct extends BaseActMotionFinish implements BoolCallback {

    ToggleButton alarmToggle;
    SwitchPresenter presenter;

    @Override
    public void onCodeReceived(int code) {

    }

    @Override
    public void onResult(boolean result) {
        // setChecked only changes the toggle's state and does not fire its click listener.
        alarmToggle.setChecked(result);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentLayout(R.layout.act_alarm_receive_setting);
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.str_alarm_setting));
        alarmToggle = (ToggleButton) findViewById(R.id.tb_item_function_lv);
        alarmToggle.setOnClickListener(toggleClickListener);

        presenter = new SwitchPresenter(AlarmReceiveSettingAct.this, this);
        presenter.loadSettings();
    }

    /**
     * Initialised with the other fields when the activity is constructed, so it is already set
     * when initView attaches it to the toggle.
     */
    View.OnClickListener toggleClickListener = new AlarmReceiveSettingClickListener(this);

    @Override
    public void bindListeners() {

    }
}
