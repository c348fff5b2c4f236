/*
 * Share screen that shows a QR code image and offers a one-key share button. initView reads the
 * cached app version info and loads its QR image with Picasso when both the share link and the QR
 * address are present. A click on the button passes the app name plus a label string to
 * AppPreferences.ignoredUpdate.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;
import com.squareup.picasso.Picasso;

public class OneKeyShareAct extends BaseActMotionFinish implements View.OnClickListener {
    private ImageView imgQrCode;
    private Button btnOneKey;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentLayout(R.layout.act_one_key_share);

    }

    @Override
    public void initListener() {
        // btnOneKey is bound in initView, so that method must run before this one.
        btnOneKey.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initTitleBar();
        setTitleText(getString(R.string.main_yijianfenx));

        imgQrCode = (ImageView) findViewById(R.id.img_er_wei_ma);
        btnOneKey = (Button) findViewById(R.id.btn_one_key);
        // The cached value is dereferenced right away, so the cache must return an object here.
        IsLastAppVersion appVersion = IsLastAppVersionCache.getLastAppVersion(this);
        // When either value is empty, nothing is loaded and the ImageView keeps its layout
        // default.
        if (!AppPreferences.isEmptyString(appVersion.getShareLink()) && !AppPreferences.isEmptyString(appVersion.getShareQcode())) {
            Picasso.with(this).load(appVersion.getShareQcode()).into(imgQrCode);
            com.squareup.picasso.LruCache pic = new com.squareup.picasso.LruCache(this);
            pic.clear();
        }
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onClick(View v) {
        // Compares view references, so only this button's clicks reach the call.
        if (v == btnOneKey) {
            AppPreferences.ignoredUpdate(this, false, null, getResources().getString(R.string.app_name) + getResources().getString(R.string.fx_isxiazailab));
        }
    }
}
