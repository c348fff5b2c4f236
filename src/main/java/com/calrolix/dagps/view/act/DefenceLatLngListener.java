/*
 * Records a tapped map point as the defence centre. The point itself is stored on the owning
 * activity, and its latitude and longitude are copied into the defence entity.
 */
package com.calrolix.dagps.view.act;

import com.baidu.mapapi.model.LatLng;
import com.example.BaiduMap.BaiduMapController.MapClickCallback;
import com.example.ZhongxingLib.entity.GpsUserDefence;

class DefenceLatLngListener implements MapClickCallback {
    final DefenceSettingAct activity;
    final GpsUserDefence defence;

    DefenceLatLngListener(DefenceSettingAct act, GpsUserDefence defence) {
        this.activity = act;
        this.defence = defence;
    }

    @Override
    public void onClick(LatLng latLng) {
        // The activity keeps this LatLng object, and DefenceRadiusSeekListener passes it to the
        // map helper whenever the circle is redrawn.
        activity.defenceLatLng = latLng;
        defence.setDefenceLat(latLng.latitude);
        defence.setDefenceLon(latLng.longitude);
    }
}
