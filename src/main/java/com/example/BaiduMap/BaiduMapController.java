/*
 * Wraps a Baidu MapView for one screen. attachMap or attachMapWithControls stores the view and
 * sets up its BaiduMap with the normal map type, traffic off and a clamped zoom. It also routes
 * marker clicks back into selectMarker. Most drawing calls pass the map and a small listener
 * object to inherited BaseBaiduMaps routines, and those listeners add or relayout the detail
 * window inside the MapView, with the shared viewAdded flag choosing between addView and
 * updateViewLayout. Methods that call mapView or baiduMap3 directly need an attach first; pause,
 * resume and clearPendingMessages pass lifecycle events on to the MapView.
 */
package com.example.BaiduMap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.entity.ServiceProvider;
import com.example.BaiduMap.callback.ChangeListener;
import com.example.BaiduMap.callback.NaviMarker;

import java.util.List;
import java.util.TreeMap;

/**
 * 百度地图实现：
 * 1、绘制地图
 * 2、绘制覆盖物
 * 3、绘制覆盖物详情
 * 4、动态绘制覆盖物
 * 5、地图点击事件
 * 6、地图覆盖物点击事件
 */

@SuppressLint("NewApi")
public class BaiduMapController extends BaseBaiduMaps {

    /**
     * Set only by attachMapWithControls; the lifecycle, redraw and listener methods below call it
     * directly, so they throw NullPointerException before an attach.
     */
    MapView mapView = null;
    /**
     * Taken from mapView in setupMap; it stays null until attach.
     */
    BaiduMap baiduMap3; // 百度地图对象
    Overlay overlay = null; // 覆盖物

    /**
     * showTrackMarkers returns this field as it stands after the inherited track call.
     */
    private Marker lastMarker; // 覆盖物

    View infoView2;// 覆盖物详情布局

    /**
     * Read and written by the Layout* listeners: false makes the next layout callback call
     * mapView.addView and set it true, true makes it call updateViewLayout instead; addViewAt
     * resets it to false.
     */
    boolean viewAdded = false;// 覆盖物详情布局是否已添加

    /**
     * Only attachMap reads this, so a change applies to the next attach and not to a map already
     * set up.
     */
    boolean showControls = true;// attachMap是否显示缩放控件

    NaviMarker callback;// 页面回调


    public interface MapClickCallback {
        void onClick(LatLng latLng);
    }

    public BaiduMapController() {
        this(null);
    }

    private BaiduMapController(View mapViewtmp) {
        this(mapViewtmp, -1);
    }

    private BaiduMapController(View mapViewtmp, int zoom) {

    }

    /**
     * A zoom outside 0..20 falls back to 17: attachMap(view, -1) and attachMap(view, 25) both zoom
     * to 17, while 12.5 is used as given. Passing this as load and status-change listener requires
     * the base class to implement both map interfaces.
     */
    private BaiduMap setupMap(float defaultZoom, boolean showZoomControls) {
        this.baiduMap3 = this.mapView.getMap();
        this.baiduMap3.setOnMapLoadedCallback(this);
        this.baiduMap3.setOnMapStatusChangeListener(this);
        this.baiduMap3.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置为普通地图
        this.baiduMap3.setTrafficEnabled(false); //关闭交通图
        float zoom = defaultZoom;

        if (zoom < 0 || zoom > 20){
            zoom = 17;
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoom);
        this.mapView.showZoomControls(showZoomControls);//控制放大缩小控件的显示和隐藏
        this.baiduMap3.setMapStatus(mapStatusUpdate);
        return this.baiduMap3;
    }

    private void bindMarkerListener() {
        // A click goes through MarkerClickListener2 to selectMarker with isMore true; a later
        // setOnMarkerClickListener replaces this binding.
        this.baiduMap3.setOnMarkerClickListener(new MarkerClickListener2(this));
    }

    public BaiduMap attachMap(MapView mapView, float zoomLevel) {
        return attachMapWithControls(mapView, zoomLevel, showControls);
    }

    public BaiduMap attachMapWithControls(MapView mapView, float zoomLevel, boolean showZoomControls) {
        // Lets the detail window and other child views draw outside the map's padding and bounds.
        mapView.setClipToPadding(false);
        mapView.setClipChildren(false);
        // Must be stored before setupMap, which reads this.mapView.
        this.mapView = mapView;
        BaiduMap baiduMap = setupMap(zoomLevel, showZoomControls);
        bindMarkerListener();
        return baiduMap;
    }

    /**
     * Takes effect at the next attachMap.
     */
    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
    }

    /**
     * Keeps the screen that owns this map. NaviMarker declares no methods, so nothing is called
     * on it here.
     */
    public void setCallback(NaviMarker callback) {
        this.callback = callback;
    }

    /**
     * Replaces the controller's own marker click handling; needs attachMap first.
     */
    public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
        this.baiduMap3.setOnMarkerClickListener(listener);
    }

    /**
     * Needs attachMap first.
     */
    public void setOnMapTouchListener(BaiduMap.OnMapTouchListener listener) {
        this.baiduMap3.setOnMapTouchListener(listener);
    }

    public Marker addMarker(MarkerDataEntity markerVo, boolean parentMore, int detailType) {
        return addEntityMarker(markerVo, parentMore, detailType, this.baiduMap3);
    }

    public Marker showTrackMarkers(List<MarkerDataEntity> markerVoList, int centerPos, ChangeListener coordinatorScheme) {
        // LayoutViewAdder attaches the detail window on the first layout and then only moves it.
        showTrackMarkers(markerVoList, centerPos, this.mapView, this.baiduMap3, coordinatorScheme, new LayoutViewAdder(this));
        return lastMarker;
    }

    public Overlay addOverlay(MarkerDataEntity overlayEntity, int entityName, boolean clickToExpand) {
        updateMovingMarker(overlayEntity, entityName, this.mapView, clickToExpand, this.baiduMap3, new LayoutViewApplier(this));
        // Returns the overlay field as it stands after the inherited update.
        return overlay;
    }

    public void addView(View v) {
        addViewAt(v, -1);
    }

    public void addViewAt(View v, int i) {
        // Reset so that the next layout callback attaches the window to the MapView again instead
        // of updating it.
        viewAdded = false;
        // Index -1 comes from addView; InfoWindowHider hides the map's own info window whenever
        // the detail layout is closed.
        bindInfoViewWithId(v, i, new InfoWindowHider(this));
    }

    public void showAt(LatLng latlng, int i) {
        drawCircle(latlng, i, this.baiduMap3);
    }

    public void setMapClickCallback(MapClickCallback callback) {
        setMapClickListener(callback, this.baiduMap3);
    }

    public void addServiceProviders(List<ServiceProvider> vos) {
        // NoopLayoutListener ignores layout callbacks, so providers are drawn without placing the
        // detail view.
        refreshProviders(vos, this.baiduMap3, new NoopLayoutListener(this));
    }

    /**
     * Synchronized on the controller together with updateClusters, so the two refreshes do not run
     * at the same time.
     */
    public synchronized void updateMarkers(List<MarkerDataEntity> markerVos, int nameAttr, int detailAttr) {
        refreshMarkers(markerVos, nameAttr, this.baiduMap3, detailAttr, true, new LayoutViewUpdater(this));
    }

    public synchronized void updateClusters(TreeMap<Integer, TreeMap<String, MarkerDataEntity>> clusterTree, int count, boolean isMore) {
        renderEntities(clusterTree, this.baiduMap3, count, isMore, new LayoutViewRefresher(this));
    }

    public boolean buildMarkerParams(Marker marker) {
        return selectMarker(marker, true);
    }

    public boolean selectMarker(Marker markerDataEntity, boolean isMore) {
        // A hidden marker is consumed without being selected; returning true on both paths tells
        // the map that the click was handled.
        if (!markerDataEntity.isVisible()) {
            return true;
        }
        onMarkerSelected(markerDataEntity, isMore, this.baiduMap3, new LayoutViewSetter(this));
        return true;
    }

    @Override
    public void initContext(Context context) {
        super.initContext(context);
        // createAppDir only calls addView(null), so initialising the context also resets viewAdded
        // and binds a null detail view.
        createAppDir();
    }


    public void moveCenter(LatLng latlng) {
        super.animateToLatLng(latlng, this.baiduMap3);
    }

    @Override
    public void clearPendingMessages() {
        super.clearPendingMessages();
        // The MapView is destroyed only after the base class has cleared its pending messages.
        this.mapView.onDestroy();
    }


    public void setMapType(int mapType) {
        this.baiduMap3.setMapType(mapType);
        // invalidate makes the view redraw with the new map type.
        this.mapView.invalidate();
    }

    public void setTrafficEnabled(boolean isShowRoadCondition) {
        this.baiduMap3.setTrafficEnabled(isShowRoadCondition);//开启交通图
        this.mapView.invalidate();
    }


    @Override
    public void pause() {
        this.mapView.onPause();
    }

    @Override
    public void resume() {
        this.mapView.onResume();
    }


    public void getSdcardPath() {
        // Hides the detail view only when viewAdded is set, then clear removes every overlay and
        // marker from the map.
        if (viewAdded) {
            if (getInfoView() != null) {
                getInfoView().setVisibility(View.GONE);
            }
            viewAdded = true;
        }
        this.baiduMap3.clear();
    }

    public void createAppDir() {
        addView((View) null);
    }
}
