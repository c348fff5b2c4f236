/*
 * Shows one vehicle's alarm position on a Baidu map. initContent converts the CarInfo parcel from
 * the intent to a MarkerDataEntity. initView attaches the map at zoom 16 and adds a car marker
 * that carries that entity in its extra-info bundle.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.CarInfo;

public class AlarmLocAct extends BaseAct {

    private MarkerDataEntity markerData;
    private BaiduMapController baiduMapHelper;
    private MapView mapView;

    @Override
    public void onCodeReceived(int code) {

    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentLayout(R.layout.act_alarm_loc);
        // The intent must carry a carInfo parcelable, because initView reads the markerData built
        // from it.
        CarInfo carInfo = getIntent().getParcelableExtra("carInfo");
        markerData = EntityConverter.toMarker(carInfo);
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.str_alarm_info));
        mapView = (MapView) findViewById(R.id.mv_alarm_loc);

        baiduMapHelper = new BaiduMapController();
        baiduMapHelper.initContext(AlarmLocAct.this.getActivityContext());
        baiduMapHelper.attachMap(mapView,16.0F);

        LatLng localization2 = new LatLng(markerData.getLat(),markerData.getLng());
        // setMore(false) is applied before the marker is added and before the entity is stored in
        // its bundle.
        markerData.setMore(false);

        Marker addMarker = baiduMapHelper.addMarker(markerData, true, R.drawable.car);

        Bundle mBundle = new Bundle();
        // The entity is stored under markerDataEntity in the marker's extra info, so marker
        // handling can read it back from the marker.
        mBundle.putSerializable("markerDataEntity", markerData);

        addMarker.setExtraInfo(mBundle);
        baiduMapHelper.buildMarkerParams(addMarker);

    }

    @Override
    public void bindListeners() {

    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy, and the controller's pending messages
        // are cleared afterwards.
        mapView.onDestroy();
        super.onDestroy();
        baiduMapHelper.clearPendingMessages();
    }
}
