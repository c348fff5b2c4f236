/*
 * Address listener with a reverse-geocode fallback. Non-empty text goes straight to the wrapped
 * listener. Empty or null text makes the given GeoCoder look up the stored coordinates, and that
 * result arrives through the coder's own result listener rather than through this object.
 */
package com.example.BaiduMap;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.calrolix.ffb.basemapdesn.view.AddressListener;

class GeoCodeTextFallback implements AddressListener {
    final BaseBaiduMaps maps;
    final TextView[] views;
    final double lat;
    final double lng;
    final GeoCoder coder;
    final AddressListener callback;

    GeoCodeTextFallback(BaseBaiduMaps maps, TextView[] views, double lat, double lng, GeoCoder coder, AddressListener callback) {
        this.maps = maps;
        this.views = views;
        this.lat = lat;
        this.lng = lng;
        this.coder = coder;
        this.callback = callback;
    }

    @Override
    public void onTextResult(String locate, TextView idView) {
        // Slot 0 of the shared array holds the most recent view, and it is set before either
        // branch runs.
        views[0] = idView;
        if (TextUtils.isEmpty(locate)) {
            /** 获取需要定位到的点的经纬度*/
            LatLng latLng = new LatLng(lat, lng);
            /** 根据经纬度得到地址信息*/
            coder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        } else {
            // The wrapped listener gets the text and the view unchanged.
            callback.onTextResult(locate, idView);
        }
    }
}
