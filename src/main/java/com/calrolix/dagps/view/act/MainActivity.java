/*
 * Map home screen that shows a Baidu map through BaiduMapController, centered on the cached car,
 * and starts location updates. MainPresenter2 feeds it through the CarView callbacks: showRoutes
 * passes the first route map to the controller and showAlarms redraws the markers. The presenter's
 * refresh countdown is reset on resume and by the refresh button, and stopped on pause. Marker
 * buttons either save a SIM id, reset the countdown, or cache the car and open CarLocAct with the
 * button code. The title buttons open the chart, alarm and car list screens.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.CarView;
import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.dagps.presenter.MainPresenter2;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.view.MarkerInfoListener;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;
import com.example.ZhongxingLib.utils.CarInfoCache;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseAct implements CarView,
        MarkerInfoListener, View.OnClickListener {

    private MainPresenter2 mapPresenter;

    private MapView mapView;

    private CheckBox roadConditionBox;

    private CheckBox satelliteBox;

    private ImageView chartButton;

    private ImageView alarmButton;

    private ImageView refreshButton;

    private ImageView carListButton;

    /**
     * Created in initViews. showRoutes, showAlarms and onDestroy call it without a null check, so
     * they rely on initViews having run.
     */
    BaiduMapController mapController;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.main);
    }

    @Override
    public void showRoutes(List pointsLst) {
        // A null or empty list is ignored. Otherwise only element 0 is used, and it must be a
        // HashMap or the cast fails. For a list of three maps, only the first map reaches
        // setUserTypeConfig.
        if (pointsLst != null) {
            if (pointsLst.size() > 0) {
                HashMap routePointMap = (HashMap) pointsLst.get(0);
                mapController.setUserTypeConfig(routePointMap);
            }
        }
    }

    @Override
    public void onStatus(int chooseFlag) {

    }

    @Override
    public void showCarInfo(CarInfo carInfo) {

    }

    @Override
    public void showHomeData(HomeData homeData) {

    }

    @Override
    public <T> void onButtonClick(int second, T carInfo) {
        // Objects that are not MarkerDataEntity are ignored. Code 4 saves the SIM id and code 5
        // resets the countdown. Any other code, such as 2, caches the converted car and sends 2 to
        // CarLocAct as "chooseFlag".
        if (carInfo instanceof MarkerDataEntity) {
            MarkerDataEntity carInfo2 = (MarkerDataEntity) carInfo;
            if (second == 4) {
                AppPreferences.saveUserValue(MainActivity.this, carInfo2.getSim_id());
            } else if (second == 5) {
                mapPresenter.resetCountdown();
            } else {
                CarInfoCache.saveCarInfo(MainActivity.this, EntityConverter.toCarInfo(carInfo2));
                Intent intent = new Intent();
                intent.putExtra("chooseFlag", second);
                startAct(MainActivity.this, CarLocAct.class, intent);
            }
        }
    }

    /**
     * Set from the last login in initViews, and null before that.
     */
    private User currentUser = null;

    @Override
    public void initViews() {
        initBackButton();
        mapView = (MapView) findViewById(R.id.main_mv);
        roadConditionBox = (CheckBox) findViewById(R.id.cb_road_condition);
        satelliteBox = (CheckBox) findViewById(R.id.cb_satellite);

        //地图
        mapController = new BaiduMapController();
        mapController.initContext(this);
        mapController.attachMap(mapView, 11.0F); //设置默认缩放级别
        // The first center comes from the cached car, so the map does not wait for a location fix.
        mapController.moveCenter(getDefaultCenter());
        mapController.setMapEventListener(this);
        mapController.startLocation(new MainLocationListener(this));
        // Steps the refresh countdown that onResume, onPause and the refresh button drive.
        mapPresenter = new MainPresenter2(this, null, this);

        currentUser = LoginUtils.getLastLogin(this);
        Button btnToggle = initBackButton();
        Drawable drawableLeft = getResources().getDrawable(R.drawable.menu);
        // setCompoundDrawables draws the drawable with the bounds already set. With a minimum
        // width of 48, the bounds run from -10 to 48, so the icon is 58 pixels wide and starts 10
        // pixels to the left.
        drawableLeft.setBounds(-10, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        btnToggle.setCompoundDrawables(drawableLeft, null, null, null);
        btnToggle.setText(getString(R.string.app_name));

        // The four title buttons are looked up inside the page (layout main holds them).
        View leftView = getContainerLayout();
        // All four buttons are looked up in the container layout, not across the whole window.
        chartButton = (ImageView) leftView.findViewById(R.id.iv_chart);
        alarmButton = (ImageView) leftView.findViewById(R.id.iv_alarm);
        refreshButton = (ImageView) leftView.findViewById(R.id.iv_refresh);
        carListButton = (ImageView) leftView.findViewById(R.id.iv_car_list);
    }

    @Override
    public void bindListeners() {
        chartButton.setOnClickListener(this);
        alarmButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        carListButton.setOnClickListener(this);
        //实时交通开关监听器
        roadConditionBox.setOnCheckedChangeListener(checkedChangeListener);
        //卫星图开关监听器
        satelliteBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * The map opens on the cached car, or on 0,0 while no car is cached.
     */
    LatLng getDefaultCenter() {
        CarInfo car = CarInfoCache.getCarInfo(this);
        return car != null ? new LatLng(car.getLat(), car.getLng()) : new LatLng(0, 0);
    }

    @Override
    public void openSettings() {
        startAct(this, SystemSettingAct.class, null);
    }

    @Override
    public void showAlarms(List masterMarkerDatas) {
        // Each alarm update passes the whole marker list, drawn with the car1 icon.
        mapController.updateMarkers(masterMarkerDatas, R.drawable.car1, 1);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the fields set in initViews.
        if (v == chartButton) {
            startAct(MainActivity.this, DataAnalysisAct.class, null);
        }
        //报警信息
        else if (v == alarmButton) {
            startAct(MainActivity.this, AlarmBySortIdAct.class, null);
        }
        //刷新
        else if (v == refreshButton) {
            mapPresenter.resetCountdown();
        }
        //车辆列表
        else if (v == carListButton) {
            startAct(MainActivity.this, CarTreeListAct.class, null);
        }
    }

    @Override
    protected void onDestroy() {
        // MapView must get its own onDestroy call to release map resources. The call is made
        // before super.onDestroy. A location still pending is stopped.
        mapController.stopLocation();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops while the screen is paused and restarts in onResume.
        mapPresenter.stopCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapPresenter.resetCountdown();
        // The notification permission check runs on every resume, not only the first one.
        NotificationPermissionHelper.checkNotificationPermission(this);
    }

    //卫星与交通图开关的监听器
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new MainMapCheckListener(this);

}
