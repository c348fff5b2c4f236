/*
 * Pairs a ListView with PushTipAdapter and SettingsPresenter. The adapter is given the presenter
 * so it can act on rows, and the presenter calls back into this activity as its MapView2.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.MapView2;
import com.calrolix.dagps.adapter.PushTipAdapter;
import com.calrolix.dagps.presenter.SettingsPresenter;

import java.util.HashMap;

/**
 * Lists push-tip settings. Presenter results come back through showSettings.
 */
public class PushTipSettingsAct extends BaseActMotionFinish implements MapView2 {
    private ListView pushList;
    PushTipAdapter pushAdapter;
    private SettingsPresenter pushPresenter;
    /**
     * Created when the object is constructed; this class does not attach it to any view.
     */
    private View.OnClickListener clickListener = new PushTipSettingsClickListener(this);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_push_tip_settings);
    }

    @Override
    public void showSettings(HashMap<String, String> map) {
        // showSettings may be called off the UI thread, so the map is applied there.
        runOnUiThread(new PushTipSettingsRunnable(this, map));
    }

    @Override
    public void onSettingsSaved() {
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_push_tip_settings));
        // The presenter must exist before the adapter, because the adapter takes it in its
        // constructor.
        pushPresenter = new SettingsPresenter(this, this);
        pushList = (ListView) findViewById(R.id.lv_push_tip);
        pushAdapter = new PushTipAdapter(this, pushPresenter);
        pushList.setAdapter(pushAdapter);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onProgress(int position) {
    }
}
