/*
 * Settings screen that lists system options and handles shake-sensor sensitivity and logout.
 * onInit loads the layout and fetches a SensorHelper, which may be null. initViews fills the
 * settings list and sends taps to SettingItemClickListener. showSensitivityDialog offers four
 * levels whose taps go to SettingItemClickListener2. disableSensor and applySensitivity both store
 * the choice, stop or restart the helper when it exists, refresh the settings list and close that
 * dialog. logout sends a "LoginOut" request whose reply is handled by SettingCallback.
 */
package com.calrolix.dagps.view.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.adapter.SystemSettingAdapter;
import com.calrolix.dagps.adapter.TimeSelectorAdapter;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.datequery.GetDateRequest;
import com.ffb.sensor.SensorHelper;
import com.ffb.sensor.core.SensorController;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 */
public class SettingAct extends BaseActMotionFinish {
    private ListView settingList, sensitivityList;
    Dialog shakeDialog;
    SystemSettingAdapter settingAdapter;
    private AdapterView.OnItemClickListener settingItemClick = new SettingItemClickListener(this);
    private AdapterView.OnItemClickListener sensitivityItemClick = new SettingItemClickListener2(this);

    DialogInterface.OnClickListener logoutCancelListener = new SettingDialogClickListener(this);

    private View.OnClickListener dismissListener = new DialogDismissListener(this);
    AlertDialog.Builder logoutDialog;
    TextView cancelText;
    SensorHelper sensor;

    /**
     * Shows the shake note once, because the first-run flag is cleared right after. The flag is
     * cleared even when showShakeNote returns early because the activity is finishing.
     */
    public void checkFirstRun() {
        if (AppPreferences.isFirstRun(this)) {
            showShakeNote(this);
            AppPreferences.saveFirstRun(this, false);
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.act_setting);
        // sensor may be null; disableSensor and applySensitivity check it before calling it.
        sensor = SensorController.getInstance(this).getHelper(this.getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showShakeNote(Context context) {
        // 检查当前页面是否已经结束，如果结束直接返回
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        // Not cancelable, so only the positive button, handled by SettingCancelListener, closes
        // the note.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .setTitle(getString(R.string.please_note))
                .setMessage(getString(R.string.str_shake_sensitive))
                .setPositiveButton(getString(R.string.i_know), new SettingCancelListener(this));
        dialogBuilder.create().show();
    }

    DialogInterface.OnClickListener logoutConfirmListener = new SettingLogoutDialogListener(this);

    public void logout() {
        // Only issues the request; what happens after the reply is up to SettingCallback.
        GetDateRequest.requestDate(this.getApplicationContext(), "LoginOut", new SettingCallback(this));
    }

    @Override
    public void initViews() {
        settingList = (ListView) findViewById(R.id.listView_setting);
        setTitleText(getString(R.string.str_setting));
        settingAdapter = new SystemSettingAdapter(this);
        settingList.setAdapter(settingAdapter);
        settingList.setOnItemClickListener(settingItemClick);
    }

    @Override
    public void bindListeners() {

    }

    /**
     * The list order fixes the position each level gets in the item listener: 0 off, 1 low, 2
     * middle, 3 high.
     */
    final void showSensitivityDialog() {
        shakeDialog = new Dialog(this, R.style.mydialogstyle_shake);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_shake_sensitivity, null);
        sensitivityList = (ListView) dialogView.findViewById(R.id.listView_select_shake_sensitivity);
        List<String> sensitivitys = new ArrayList<>();
        sensitivitys.add(getResources().getString(R.string.shake_no_open));
        sensitivitys.add(getResources().getString(R.string.shake_low));
        sensitivitys.add(getResources().getString(R.string.shake_middle));
        sensitivitys.add(getResources().getString(R.string.shake_high));
        TimeSelectorAdapter adapter = new TimeSelectorAdapter(this, sensitivitys);
        sensitivityList.setAdapter(adapter);
        sensitivityList.setOnItemClickListener(sensitivityItemClick);
        cancelText = (TextView) dialogView.findViewById(R.id.tv_cancel_dialog);
        // The cancel text closes the dialog through DialogDismissListener.
        cancelText.setOnClickListener(dismissListener);
        shakeDialog.setContentView(dialogView);
        shakeDialog.setCancelable(true);
        shakeDialog.show();
    }

    /**
     * The setting is written as off, keeping the stored level, and the helper is stopped, but only
     * when the sensor is currently enabled. The lines after that block run either way.
     */
    final void disableSensor() {
        if (AppPreferences.isSensorEnabled(this)) {
            AppPreferences.applySensorSetting(this, false, AppPreferences.getSensorValue(this));
            if (sensor != null) {
                sensor.stop();
            }
        }
        // Back to following the stored setting (now off), so the sensor stays stopped.
        app.setSensorEnabled(true);
        // Makes the settings list re-read its data so it reflects the changed sensor setting.
        settingAdapter.notifyDataSetChanged();
        // shakeDialog must have been created by showSensitivityDialog before this runs.
        shakeDialog.dismiss();
    }

    /**
     * Stores the sensor as enabled at level, calls app.initSensor(false), then restarts the helper
     * if there is one.
     */
    final void applySensitivity(int level) {
        AppPreferences.applySensorSetting(this, true, level);
        app.initSensor(false);
        if (sensor != null) {
            sensor.restart();
        }
        settingAdapter.notifyDataSetChanged();
        shakeDialog.dismiss();
    }
}
