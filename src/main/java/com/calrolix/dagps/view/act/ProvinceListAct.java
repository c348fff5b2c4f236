/*
 * Shows the about screen: the title, the app version read through NotificationPermissionHelper,
 * and an online-update row whose clicks go to ProvinceListClickListener.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

public class ProvinceListAct extends BaseActMotionFinish {
    private View updateView;
    private ImageView newVisionIcon;
    private TextView visionText;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_about);
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(getString(R.string.about));
        updateView = findViewById(R.id.View_online_update);
        newVisionIcon = (ImageView) findViewById(R.id.img_vision_new);
        visionText = (TextView) findViewById(R.id.tv_vision);
        String version = NotificationPermissionHelper.getVersionName(this);
        // The version is prefixed with "V", so "2.1" is shown as "V2.1".
        visionText.setText("V" + version);
    }

    @Override
    public void bindListeners() {
        updateView.setOnClickListener(clickListener);
    }
    
    /**
     * Field initialisers run when the object is constructed, so this listener is already set when
     * bindListeners uses it.
     */
    private View.OnClickListener clickListener=new ProvinceListClickListener(this);

    @Override
    public void onProgress(int position) {
    }
}
