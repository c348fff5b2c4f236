/*
 * Settings screen with a list of system options and a logout action. The adapter is built in
 * onInit, attached to the list in initViews, and item taps are wired in bindListeners to
 * SettingItemClickListener3. Two dialog listeners are kept as fields, and logout sends a
 * "LoginOut" request whose reply goes to SystemSettingNetCallback.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.adapter.SystemSettingAdapter;
import com.example.ZhongxingLib.datequery.GetDateRequest;

/**
 * 设置页面
 */
public class SystemSettingAct extends BaseActMotionFinish {
    private ListView settingList;
    SystemSettingAdapter adapter;
    AlertDialog.Builder logoutDialog;
    private AdapterView.OnItemClickListener itemClickListener = new SettingItemClickListener3(this);

    DialogInterface.OnClickListener cancelListener = new SystemSettingDialogListener(this);
    DialogInterface.OnClickListener logoutListener = new SystemSettingLogoutListener(this);

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.act_system_setting);
        // Created in onInit so it is ready when initViews attaches it to the list.
        adapter = new SystemSettingAdapter(this);
    }

    public void logout() {
        GetDateRequest.requestDate(this.getApplicationContext(), "LoginOut", new SystemSettingNetCallback(this));
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(this.getString(R.string.str_setting));
        settingList = (ListView) findViewById(R.id.listView_setting);
        settingList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        // Taps are wired only here, after initViews has found settingList.
        settingList.setOnItemClickListener(itemClickListener);
    }

}
