/*
 * Click handler for the chooser's Baidu button; it passes the entity's ela and eln to openBaiduMap
 * as latitude and longitude.
 */
package com.example.BaiduMap.navigation;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.BaiduMap.R;
import com.example.BaiduMap.entity.NaviEntityLatLng;

class BaiduMapClickListener implements View.OnClickListener {
    final NavChooseDialog dialog;
    final Context context;
    final NaviEntityLatLng entity;

    BaiduMapClickListener(NavChooseDialog navChooseDialog, Context context, NaviEntityLatLng naviEntityLatLng) {
        this.dialog = navChooseDialog;
        this.context = context;
        this.entity = naviEntityLatLng;
    }

    @Override
    public void onClick(View view) {
        // Any failure to launch, such as no app handling the intent, becomes a not-installed
        // toast.
        try {
            this.dialog.openBaiduMap(this.context, "", this.entity.getEla(), this.entity.getEln());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, this.context.getString(R.string.com_not_installed_baidu_map_app), Toast.LENGTH_LONG).show();
        }
        // The popup is dismissed whether or not the launch worked.
        this.dialog.popup.dismiss();
    }
}
