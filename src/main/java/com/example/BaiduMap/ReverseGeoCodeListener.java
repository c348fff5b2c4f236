/*
 * Geocoder result listener that handles reverse lookups only. A result without error and with a
 * non-empty address goes to the callback, together with the view fixed at construction.
 */
package com.example.BaiduMap;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calrolix.ffb.basemapdesn.view.AddressListener;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
    final BaseBaiduMaps maps;
    final TextView[] views;
    final AddressListener callback;
    final TextView view;

    ReverseGeoCodeListener(BaseBaiduMaps maps, TextView[] views, AddressListener callback, TextView view) {
        this.maps = maps;
        this.views = views;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {//反地理编码查询结果回调函数
        // Nothing is delivered when result is null, the search failed or views[0] is still null,
        // so the text view keeps its previous value.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && views[0] != null) {
            if (!TextUtils.isEmpty(result.getAddress())) {
                callback.onTextResult(result.getAddress(), view);
            }
        }
    }
}
