package com.example.Command;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrolix.ffb.baseacitylib.ActivityStack;
import com.calrolix.ffb.baseacitylib.BaseActivity;

public abstract class DLBaseAct extends BaseActivity implements CommandHost {
    public ActivityStack aboutHandler;
    public Context context;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registering with ActivityStack lets it finish this activity later.
        this.aboutHandler = ActivityStack.getInstance();
        this.aboutHandler.pushActivity(this);
        // Set before initContentView, whose hooks use context.
        this.context = this;
        initContentView(savedInstanceState);
    }

    @Override
    public void onSettingsDenied() {
    }

    @Override
    public void onPermissionsReady() {
    }

    @Override
    public long getSettingsRequestTimeout() {
        return 0L;
    }

    @Override
    public void onBackPressed() {
        // Back closes through ActivityStack rather than the default handling.
        this.aboutHandler.finishActivity(this);
    }

    /**
     * The screen's content hooks, which set its layout, then its view hooks.
     */
    public void initContentView(Bundle savedInstanceState) {
        onInit(savedInstanceState);
        onActCreate(savedInstanceState);
        onCreateAct(savedInstanceState);
        initView();
        onInitView();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void loadData() {
        onLoadData();
        onInitData();
    }

    /**
     * The title bar's right buttons; flag is the mode their init call set.
     */
    @Override
    public void onRefresh(int flag) {
        onRightButtonClick(flag);
        onRightClick(flag);
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public void onActCreate(Bundle savedInstanceState) {
    }

    public void onCreateAct(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void onInitView() {
    }

    public void onLoadData() {
    }

    public void onInitData() {
    }

    public void onRightButtonClick(int id) {
    }

    public void onRightClick(int pos) {
    }

    public View setLayout(int layout) {
        return setContentLayout(layout);
    }

    public void finishPage() {
        this.aboutHandler.finishActivity(this);
    }
}
