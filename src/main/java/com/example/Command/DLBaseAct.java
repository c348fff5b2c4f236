package com.example.Command;

import android.content.Context;
import android.os.Bundle;

import com.calrolix.ffb.baseacitylib.AboutHandler;
import com.calrolix.ffb.baseacitylib.BaseActivity;

public abstract class DLBaseAct extends BaseActivity implements CommandHost {
    public AboutHandler aboutHandler;
    public Context context;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registering with AboutHandler lets it finish this activity later.
        this.aboutHandler = AboutHandler.getInstance();
        this.aboutHandler.addActivity(this);
        initContentView();
        // Set after initContentView, so context is still null while that runs.
        this.context = this;
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public long getRefreshPeriod() {
        return 0L;
    }

    @Override
    public void onBackPressed() {
        // Back closes through AboutHandler rather than the default handling.
        this.aboutHandler.finishActivity(this);
    }
}
