/*
 * Settings screen for one alarm notification channel, chosen by the "type" intent extra
 * ("telephone" or "message"). It sets the title and tip texts for that type, asks the
 * SwitchRequest presenter to load the alarm info, and lists entries through PushTipAdapter2.
 * Loaded info comes back through showAlarm and is applied by AlarmInfoUpdateRunnable. Tapping the
 * phone row opens VerifyPhoneNumAct for a result, and a RESULT_OK reply reloads the info for the
 * returned type.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.NotifyView;
import com.calrolix.dagps.adapter.PushTipAdapter2;
import com.calrolix.dagps.presenter.SwitchRequest;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

public class UserNotifyAlarmInfoAct extends BaseActMotionFinish implements NotifyView, View.OnClickListener {

    /**
     * These fields are left package-visible, unlike the private views below, so other classes in
     * this package can reach them.
     */
    ToggleButton allAlarmToggle;
    ToggleButton lowerAlarmToggle;
    private TextView chargeAlarmPhoneView;
    private RelativeLayout phoneNumLayout;
    private TextView phoneNumTitleView;
    TextView phoneNumView;
    private TextView chargeAlarmTipView;
    private ListView alarmListView;
    PushTipAdapter2 alarmAdapter;

    /**
     * Replaced in initView by the "type" extra. That extra must be present, because equals is
     * called on the value straight afterwards.
     */
    String alarmType = "";
    SwitchRequest presenter;
    /**
     * Returned by getPhoneNumber and getContent. Nothing in this class assigns them after
     * construction, so they stay empty unless other code sets them.
     */
    String currentPhoneNum = "";
    String smsNumber = "";
    private View smsSubNotifyView;

    @Override
    public String getPhoneNumber() {
        return currentPhoneNum;
    }

    @Override
    public String getContent() {
        return smsNumber;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onTitleBarClick(int state) {

    }

    @Override
    public void hideAlarm() {

    }

    @Override
    public void showAlarm(final UserNotifyAlarmInfo info) {

        // runOnUiThread runs the update at once when already on the UI thread and posts it to that
        // thread otherwise.
        runOnUiThread(new AlarmInfoUpdateRunnable(this, info));

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The layout set here must be in place before initView looks up its views by id.
        setContentLayout(R.layout.act_user_notify_alarm_info);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.str_push_tip_settings));
        alarmType = getIntent().getStringExtra("type");
        presenter = new SwitchRequest(this, this);

        allAlarmToggle = (ToggleButton) findViewById(R.id.tb_all_alarm);
        lowerAlarmToggle = (ToggleButton) findViewById(R.id.tb_lower_alarm);
        chargeAlarmPhoneView = (TextView) findViewById(R.id.tv_charge_notify_alarm_phone);

        phoneNumLayout = (RelativeLayout) findViewById(R.id.rl_phone_num);
        smsSubNotifyView = findViewById(R.id.rl_sms_sub_notify);
        phoneNumTitleView = (TextView) findViewById(R.id.tv_phone_num_title);
        phoneNumView = (TextView) findViewById(R.id.tv_phone_num);

        chargeAlarmTipView = (TextView) findViewById(R.id.tv_charge_notify_alarm_tip);
        alarmListView = (ListView) findViewById(R.id.lv_push_tip);

        // Without a saved login, the SMS subscription row keeps its visibility from the layout. A
        // "USER" login hides it, and any other login type shows it.
        User user = LoginUtils.getLastLogin(this);
        if (user != null) {
            if (user.getLoginType().equals("USER")) {
                smsSubNotifyView.setVisibility(View.GONE);
            } else {
                smsSubNotifyView.setVisibility(View.VISIBLE);
            }
        }
        // Only "telephone" and "message" change the texts, and any other type keeps the layout's
        // defaults. The tip format string receives AppConfig.obsTime for telephone and
        // AppConfig.stateTime for message.
        if (alarmType.equals("telephone")) {
            setTitleText(getString(R.string.str_info_setting_receive_notification_isOpenPhone));
            chargeAlarmPhoneView.setText(R.string.str_receive_phone_alarm_phone_num);
            chargeAlarmTipView.setText(String.format(getString(R.string.str_phone_alarm_notify_setting), AppConfig.obsTime));
        } else if (alarmType.equals("message")) {
            setTitleText(getString(R.string.str_info_setting_receive_notification_isverifyphone));
            chargeAlarmPhoneView.setText(R.string.str_sms_phone_alarm_phone_num);
            chargeAlarmTipView.setText(String.format(getString(R.string.str_sms_alarm_notify_setting), AppConfig.stateTime));
        }
        presenter.loadNotifyAlarmInfo(alarmType);

        // The adapter shares this presenter and the same alarm type used for the load above.
        alarmAdapter = new PushTipAdapter2(this, presenter, alarmType);
        alarmListView.setAdapter(alarmAdapter);
    }

    /**
     * Created at construction, before initView assigns the toggles, and shared by both toggles in
     * initListener.
     */
    View.OnClickListener toggleClickListener = new AlarmToggleClickListener(this);


    @Override
    public void initListener() {
        allAlarmToggle.setOnClickListener(toggleClickListener);
        lowerAlarmToggle.setOnClickListener(toggleClickListener);
        // The phone row uses this activity's onClick, which starts VerifyPhoneNumAct for a result.
        phoneNumLayout.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in onClick. data is read only
        // with RESULT_OK, which VerifyPhoneNumAct sets in onPhoneNumberChanged together with the
        // type extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String type = data.getStringExtra("type");
            // Reloads using the returned type. It equals alarmType, because VerifyPhoneNumAct
            // echoes back the type it was given.
            presenter.loadNotifyAlarmInfo(type);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_phone_num:
                Intent intent = new Intent(this, VerifyPhoneNumAct.class);
                // The shown number is passed as tvPhoneNum, and VerifyPhoneNumAct compares against
                // it to refuse an unchanged number.
                intent.putExtra("tvPhoneNum", phoneNumView.getText().toString().trim());
                intent.putExtra("type", alarmType);
                startActivityForResult(intent, 0);
                break;
        }
    }
}
