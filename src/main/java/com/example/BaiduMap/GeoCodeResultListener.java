package com.example.BaiduMap;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * The info bubble's geocoder listener: writes the address found into the bubble's address view,
 * which GeoCodeTextCallback stored in addressViews[0] before asking.
 */
class GeoCodeResultListener implements OnGetGeoCoderResultListener {
    final BaseBaiduMaps maps;

    GeoCodeResultListener(BaseBaiduMaps maps) {
        this.maps = maps;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * Errors and empty addresses leave the view as it is.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && maps.addressViews[0] != null) {
            if (!TextUtils.isEmpty(result.getAddress())) {
                maps.addressViews[0].setText(result.getAddress());
            }
        }
    }
}
