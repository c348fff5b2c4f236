/*
 * Fills an address TextView for one entity. Non-empty text is shown at once; otherwise, if the
 * shared geoCoder exists, a reverse geocode starts at the entity's coordinates.
 */
package com.example.BaiduMap;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.view.AddressListener;

class GeoCodeTextCallback implements AddressListener {
    final BaseBaiduMaps maps;
    final MarkerDataEntity entity;

    GeoCodeTextCallback(BaseBaiduMaps maps, MarkerDataEntity entity) {
        this.maps = maps;
        this.entity = entity;
    }

    @Override
    public void onTextResult(String locate, TextView idView) {
        // Recorded before either branch runs, so addressViews[0] holds the last view passed in.
        maps.addressViews[0] = idView;
        // When the text is empty or null and there is no geoCoder, the else branch runs and sets
        // that empty text on the view.
        if (TextUtils.isEmpty(locate) && maps.geoCoder != null) {
            LatLng center = new LatLng(entity.getLat(), entity.getLng());
            maps.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
        } else {
            idView.setText(locate);
        }
    }
}
