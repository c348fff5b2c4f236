/*
 * Click handler for the Gaode button; it calls openGaodeMap with these arguments: this app's
 * package name as the source, no POI name, the entity's ela and eln turned into strings as lat and
 * lon, dev "1" and style "0".
 */
package com.example.BaiduMap.navigation;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.BaiduMap.R;
import com.example.BaiduMap.entity.NaviEntityLatLng;

class GaodeMapClickListener implements View.OnClickListener {
    final NavChooseDialog dialog;
    final Context context;
    final NaviEntityLatLng entity;

    GaodeMapClickListener(NavChooseDialog navChooseDialog, Context context, NaviEntityLatLng naviEntityLatLng) {
        this.dialog = navChooseDialog;
        this.context = context;
        this.entity = naviEntityLatLng;
    }

    @Override
    public void onClick(View view) {
        // Any launch failure, including no installed app for the restricted package, shows a
        // not-installed toast; the popup closes either way.
        try {
            this.dialog.openGaodeMap(this.context, this.context.getPackageName(), "", this.entity.getEla() + "", this.entity.getEln() + "", "1", "0");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, this.context.getString(R.string.com_not_installed_gaode_map_app), Toast.LENGTH_LONG).show();
        }
        this.dialog.popup.dismiss();
    }
}
