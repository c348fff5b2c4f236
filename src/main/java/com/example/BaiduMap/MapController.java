package com.example.BaiduMap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.callback.ChangeListener;

import java.util.List;

@SuppressLint("NewApi")
public class MapController extends BaseBaiduMaps {

    /**
     * 地图视图
     */
    TextureMapView mapView = null;
    /**
     * 地图控制器
     */
    BaiduMap baiduMap2;
    /**
     * 地图覆盖物
     */
    Overlay overlay = null;
    /**
     * 弹窗视图
     */
    View lastView;
    /**
     * marker
     */
    Marker lastMarker;
    /**
     * 从未赋值，addMarkers始终返回null
     */
    private Marker listMarker;
    /**
     * 是否添加视图
     */
    boolean viewAdded = false;

    /**
     * 构造方法地图控制器
     *
     */
    public MapController() {
        // The constructor chain ends in an empty body. mapView and baiduMap2 stay null until
        // showMapWithControls runs.
        this(null);
    }

    /**
     * 构造方法地图控制器
     *
     * @param view 视图
     */
    private MapController(View view) {
        this(view, -1);
    }

    /**
     * 构造方法地图控制器
     *
     * @param view 视图
     * @param groupType 未使用
     */
    private MapController(View view, int groupType) {
    }

    /**
     * 初始化地图
     *
     * @param zoom 缩放级别，超出0~20时使用17
     * @param zoomcontrols 是否显示缩放控件
     */
    private BaiduMap initMap(float zoom, boolean zoomcontrols) {
        // Needs mapView set first. showMapWithControls assigns it before calling this method.
        baiduMap2 = mapView.getMap();
        baiduMap2.setOnMapLoadedCallback(this);
        baiduMap2.setOnMapStatusChangeListener(this);
        baiduMap2.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap2.setTrafficEnabled(false);
        MapStatusUpdate mapstatusupdate;
        // Out-of-range zoom falls back to 17. For example, 25 gives 17, -1 gives 17, and 12.5
        // stays 12.5.
        mapstatusupdate = MapStatusUpdateFactory.zoomTo(zoom < 0.0F || zoom > 20F ? 17F : zoom);
        mapView.showZoomControls(zoomcontrols);
        baiduMap2.setMapStatus(mapstatusupdate);
        return baiduMap2;

    }


    /**
     * 绑定地图Marker点击事件
     */
    private void bindMarkerClick() {
        // Needs baiduMap2, so this must run after initMap.
        baiduMap2.setOnMarkerClickListener(new MarkerClickListener(this));
    }


    /**
     * 显示地图
     *
     * @param mtx 地图视图
     * @param f 缩放级别
     */
    public BaiduMap showMap(TextureMapView mtx, float f) {
        return showMapWithControls(mtx, f, true);
    }

    /**
     * 设置地图View控件
     *
     * @param mtx 地图视图
     * @param f 缩放级别
     * @param flag 是否显示缩放控件
     */
    public BaiduMap showMapWithControls(TextureMapView mtx, float f, boolean flag) {
        // Must be assigned before initMap, which reads mapView.
        mapView = mtx;
        BaiduMap basemap = initMap(f, flag);
        bindMarkerClick();
        return basemap;
    }

    /**
     * 添加Marker
     *
     * @param marker 标志
     * @param overlayoptions 覆盖物
     * @return com.baidu.mapapi.map.Marker
     */
    public Marker addMarker(MarkerDataEntity marker, boolean overlayoptions, int position) {
        lastMarker = addEntityMarker(marker, overlayoptions, position, baiduMap2);
        return lastMarker;
    }

    /**
     * 添加Marker集合
     *
     * @param marker 标志集合
     * @param position 位置
     * @param change 改变监听
     * @return com.baidu.mapapi.map.Marker
     */
    public Marker addMarkers(List<MarkerDataEntity> marker, int position, ChangeListener change) {
        // The FocusedViewAdder records the shown view in lastView.
        showTrackMarkers(marker, position, mapView,
                baiduMap2, change, new FocusedViewAdder(this));
        return listMarker;


    }


    /**
     * 添加覆盖物
     *
     * @param list 集合
     * @param position 位置
     * @param overlayoptions 覆盖物
     * @return com.baidu.mapapi.map.Overlay
     */
    @Deprecated
    public Overlay addOverlays(List<MarkerDataEntity> list, int position, boolean overlayoptions) {
        updateTrackLine(list, position, overlayoptions, baiduMap2, new RefreshingViewAdder(this));
        return overlay;


    }

    /**
     * 添加自定义视图
     *
     * @param view 视图
     */
    public void addCustomView(View view) {
        // Passing null from createAppDir binds an empty custom view.
        bindInfoView(view, new HideInfoWindowListener(this));
    }

    /**
     * 标记点击操作
     *
     * @param marker marker标记
     * @param b 是否点击
     * @return boolean
     */
    public boolean handleMarkerClick(Marker marker, boolean b) {
        // Taps on hidden markers are swallowed without showing anything. Every tap returns true
        // either way.
        if (!marker.isVisible()) {
            return true;
        }
        onMarkerSelected(marker, b, baiduMap2, new MapViewAdder(this));
        return true;
    }

    /**
     * 初始化Context
     *
     * @param context Context上下文
     */
    @Override
    public void initContext(Context context) {
        super.initContext(context);
        // Runs only after the base class has stored the context.
        createAppDir();
    }


    /**
     * 设置定位点
     *
     * @param latlng 经纬度
     */
    public void setCenter(LatLng latlng) {
        super.animateToLatLng(latlng, baiduMap2);
    }

    /**
     * 地图清理任务
     */
    @Override
    public void clearPendingMessages() {
        super.clearPendingMessages();
        // Destroys the map view after the base class cleanup. mapView must already be set.
        mapView.onDestroy();
    }

    /**
     * 设置地图类型
     *
     * @param i 类型
     */
    public void setMapType(int i) {
        baiduMap2.setMapType(i);
        // Forces a redraw so the new map type shows.
        mapView.invalidate();
    }

    /**
     * 设置是否实时性显示路况
     *
     * @param flag 是否实时性显示路况
     */
    public void setTrafficEnabled(boolean flag) {
        baiduMap2.setTrafficEnabled(flag);
        // Forces a redraw so the traffic layer change shows.
        mapView.invalidate();
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        super.pause();
        // Forwards mapView.onPause after the base class step.
        mapView.onPause();
    }

    /**
     * 恢复
     */
    @Override
    public void resume() {
        super.resume();
        // Forwards mapView.onResume after the base class step.
        mapView.onResume();
    }

    /**
     * 隐藏弹窗视图并清除所有覆盖物
     */
    public void getSdcardPath() {
        if (viewAdded) {
            if (getInfoView() != null) {
                // Gone rather than invisible, so the view stops taking layout space.
                getInfoView().setVisibility(View.GONE);
            }
            viewAdded = true;
        }
        // Removes every overlay on the map, markers included.
        baiduMap2.clear();
    }

    /**
     * 绑定空的自定义视图
     */
    public void createAppDir() {
        addCustomView(null);
    }

}
