/*
 * Lets the user pick a location on a Baidu map, either by tapping it or by searching a typed
 * address, and returns the address text with its latitude and longitude to the calling activity.
 * Map and POI taps go through MapClickHandler, which sets selectedLocation and starts a reverse
 * geocode whose result fills the address field. The search button forward-geocodes the typed text,
 * and a successful result sets selectedLocation. Both kinds of result arrive through the one
 * GeoCoder listener registered in initViews. The confirm button and finishWithResult return
 * "destination", "lat" and "lng" only once selectedLocation is set, and the map view's lifecycle
 * is forwarded from this activity.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;

/**
 * 选择店铺位置
 */
public class ChooseShopLocAct extends BaseAct implements View.OnClickListener, OnGetGeoCoderResultListener {
    /**
     * Created in initViews and used for both forward and reverse requests; it is destroyed in
     * onDestroy so no result callbacks arrive after that.
     */
    private GeoCoder geoCoder = null;
    private BaiduMap baiduMap = null;
    private MapView mapView;
    /**
     * Package-private so MapClickHandler can write it. It stays null until a map tap or a
     * successful forward geocode, and while null no result extras are sent back.
     */
    LatLng selectedLocation;
    private EditText destinationEdit;
    private Button geocodeButton;

    @Override
    public void onTitleButtonClick(int action) {
        // With no selected location the activity finishes without calling setResult, so Android
        // reports RESULT_CANCELED to the caller.
        if (this.selectedLocation != null && destinationEdit.getText().toString() != null) {
            Intent intent = new Intent();
            intent.putExtra("destination", destinationEdit.getText().toString());
            intent.putExtra("lat", selectedLocation.latitude);
            intent.putExtra("lng", selectedLocation.longitude);
            // This path reports RESULT_OK, as does finishWithResult with the same extras.
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_choose_shop_loc);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.shop_location));
        getTitleRightView().setText(getString(R.string.home_queding));
        // This one field is both the search input and the place where a reverse-geocoded address
        // is written, so the returned "destination" is whichever text it holds last.
        destinationEdit = (EditText) findViewById(R.id.geocodekey);
        geocodeButton = (Button) findViewById(R.id.geocode);

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Only moves the camera to the start point; no marker is shown until the user taps or
        // searches.
        showDefaultLocation();

        // 初始化地理编码搜索模块，注册事件监听
        geoCoder = GeoCoder.newInstance();
        // Results come back only through these callbacks, so the listener has to be registered
        // before any geocode request is sent.
        geoCoder.setOnGetGeoCodeResultListener(this);

        baiduMap.setOnMapClickListener(new MapClickHandler(this));
    }

    // 根据纬度经度显示标记
    private void showMarkerAt(LatLng pt){
        // A null point falls back to the same fixed coordinate that showDefaultLocation uses.
        if (pt == null) {
            pt = new LatLng(22.53705, 114.08284);
        }

        // Clearing first removes every overlay, so only one marker is ever on the map.
        baiduMap.clear();
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        MarkerOptions ooA = new MarkerOptions().icon(bd).position(pt).title(getString(R.string.str_kfc)).extraInfo(new Bundle());
        baiduMap.addOverlay(ooA);

        MapStatus mMapStatus = new MapStatus.Builder().target(pt).build(); //定义地图状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus); //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        baiduMap.setMapStatus(mMapStatusUpdate);//改变地图状态
    }

    /**
     * Reads selectedLocation without a null check, so callers must set it first, as
     * MapClickHandler does. A marker is drawn at the tapped point at once; the reverse geocode
     * then runs asynchronously, and onGetReverseGeoCodeResult redraws the marker at the resolved
     * location.
     */
    final void reverseGeocodeSelected(){
        LatLng pt = new LatLng(this.selectedLocation.latitude, this.selectedLocation.longitude);
        showMarkerAt(pt);
        ReverseGeoCodeOption rpt = new ReverseGeoCodeOption().location(pt);
        geoCoder.reverseGeoCode(rpt);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // On a null or failed result only a toast is shown, and the previous selectedLocation and
        // marker are kept.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            baiduMap.clear();
            MarkerOptions ooA = new MarkerOptions()
                    .position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));

            baiduMap.addOverlay(ooA);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude, result.getLocation().longitude);
            // Stores the geocoded point so that confirming returns the searched coordinates rather
            // than an earlier tap.
            selectedLocation = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
        }else{
            Toast.makeText(this,R.string.str_sorry_no_results_found,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // selectedLocation is left unchanged here, so the returned coordinates stay at the tapped
        // point while the text becomes the resolved address.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            baiduMap.clear();
            MarkerOptions ooA = new MarkerOptions()
                    .position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));

            baiduMap.addOverlay(ooA);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            destinationEdit.setText(result.getAddress());
        }else{
            Toast.makeText(this,R.string.str_sorry_no_results_found,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initListeners() {
        geocodeButton.setOnClickListener(this);
    }

    @Override
    public void finishWithResult(){
        super.finishWithResult();

        // Applies the same rule as the title button: result extras are sent only when a location
        // has been selected.
        if (this.selectedLocation != null && destinationEdit.getText().toString() != null) {
            Intent intent = new Intent();
            intent.putExtra("destination", destinationEdit.getText().toString());
            intent.putExtra("lat", selectedLocation.latitude);
            intent.putExtra("lng", selectedLocation.longitude);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    // 显示默认位置
    public void showDefaultLocation() {
        // Sets the camera target only; the decoded bitmap is not added to the map.
        LatLng currentPosition = new LatLng(22.53705, 114.08284);
        BitmapDescriptor bdGround = BitmapDescriptorFactory.fromResource(R.drawable.destination_flag);
        MapStatus mMapStatus = new MapStatus.Builder().target(currentPosition).build();
        MapStatusUpdate u2 = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(u2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.geocode) {
            // Geo搜索
            String str = destinationEdit.getText().toString().trim();

            // Whitespace-only input counts as empty after trim, so no request is sent.
            if (str.isEmpty()){
                Toast.makeText(this, R.string.str_please_select_shop_loc, Toast.LENGTH_LONG).show();
                return;
            }

            // The request is asynchronous; the outcome arrives in onGetGeoCodeResult.
            geoCoder.geocode(new GeoCodeOption().city("").address(str));
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is released before the GeoCoder and before super.onDestroy.
        mapView.onDestroy();
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }
}
