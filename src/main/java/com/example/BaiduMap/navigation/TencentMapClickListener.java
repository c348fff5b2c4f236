/*
 * Click handler for the Tencent button; it calls the static openTencentMap with an empty
 * destination and the entity's ela and eln as latitude and longitude.
 */
package com.example.BaiduMap.navigation;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.BaiduMap.R;
import com.example.BaiduMap.entity.NaviEntityLatLng;

class TencentMapClickListener implements View.OnClickListener {
    final NavChooseDialog dialog;
    final Context context;
    final NaviEntityLatLng entity;

    TencentMapClickListener(NavChooseDialog navChooseDialog, Context context, NaviEntityLatLng naviEntityLatLng) {
        this.dialog = navChooseDialog;
        this.context = context;
        this.entity = naviEntityLatLng;
    }

    @Override
    public void onClick(View view) {
        // A failed launch, for example when no app handles the qqmap scheme, becomes a
        // not-installed toast; the popup is dismissed either way.
        try {
            NavChooseDialog.openTencentMap(this.context, "", this.entity.getEla(), this.entity.getEln());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, this.context.getString(R.string.com_not_installed_tencent_map_app), Toast.LENGTH_LONG).show();
        }
        this.dialog.popup.dismiss();
    }
}
