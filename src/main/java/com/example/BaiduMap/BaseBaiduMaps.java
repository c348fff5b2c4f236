/*
 * Shows vehicles, service providers and tracks on Baidu maps, and positions one info popup over
 * the selected marker. Batches of vehicle data queued by renderEntities are turned into markers on
 * a worker thread, which reuses them through markerCache, keyed by icon id and sim id.
 * showTrackMarkers and updateMovingMarker draw track playback and a live moving marker with its
 * trail, and send map-side work to main-looper handlers. The selection state (selectedEntity,
 * pendingEntity) and the paused flag are shared by the UI thread, the broadcast receiver and the
 * worker. initContext and one of the bindInfoView methods must run before any method that reads
 * context, dm or infoLayout.
 */
package com.example.BaiduMap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.entity.ServiceProvider;
import com.calrolix.ffb.basemapdesn.queue.BlockingSlot;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.basemapdesn.utils.AddressLoader;
import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;
import com.calrolix.ffb.basemapdesn.view.AddressListener;
import com.calrolix.ffb.basemapdesn.view.MarkerInfoListener;
import com.calrolix.ffb.basemapdesn.view.listener.MarkerPopupView;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.BaiduMap.callback.ChangeListener;
import com.example.BaiduMap.entity.NaviEntity;
import com.example.BaiduMap.entity.NaviEntityLatLng;
import com.example.BaiduMap.navigation.NavChooseDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also acts as the map's load and status-change listener. onMapLoaded is passed on to a
 * MapLoadedListener, and the zoom level is recorded at the start of each status change.
 */
public abstract class BaseBaiduMaps implements BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {

    private final static String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Sets the starting count of renderLatch; the render worker counts the latch down once per
     * batch.
     */
    private static int renderInt = 1;
    /**
     * The count is 1, so the first batch the worker finishes, even one that failed, opens the
     * latch; later countDown calls have no further effect.
     */
    static CountDownLatch renderLatch = new CountDownLatch(renderInt);
    /**
     * This field is static, so every instance shares the client made by the latest startLocation
     * call, and stopLocation acts on that client.
     */
    private static LocationClient mLocationClient;

    /**
     * Message codes for refreshHandler. clearPendingMessages removes all three; MSG_ROTATE_MAP is
     * the step that drives track refresh.
     */
    static final int MSG_ROTATE_MAP = 12;
    static final int MSG_SHOW_MARKER = 100;
    static final int MSG_REMOVE_MARKER = 101;

    /**
     * Set once, in the first buildMarkerLayoutParams call, to three quarters of the screen width;
     * for example 1080 px gives 810.
     */
    int infoWidth;//信息框的宽度
    /**
     * Replaced by half the marker icon's height minus 5 whenever that bitmap is available; a 70 px
     * icon gives 30.
     */
    int markerOffset = 30;//Marker箭头的偏移量

    Context context;
    BaiduMap trackMap;
    InfoLayoutListener infoLayoutListener;

    //轨迹
    public ChangeListener trackCallback = null;
    /**
     * Position in entities. showTrackMarkers resets it to 0, setSelectedIndex sets it, and
     * pause/resume report it.
     */
    int currentIndex = 0;//当前播放的下标
    /**
     * Filled only for tracks of two or more points, so the playback controls do nothing for
     * shorter tracks.
     */
    List<MarkerDataEntity> entities = new ArrayList<>();
    /**
     * Holds the playback points, and updateMovingMarker also appends each live position here to
     * build its trail.
     */
    List<LatLng> pathPoints = new ArrayList<>();
    /**
     * Bound to the main looper, so tasks posted from the render worker or other threads run on the
     * UI thread.
     */
    Handler refreshHandler = new MapMessageHandler(this, Looper.getMainLooper());

    //信息框的布局工厂
    private MarkerPopupView infoViewFactory = new MarkerPopupView();

    //标记点
    MapViewLayoutParams.Builder layoutBuilder;
    /**
     * Taken from trackMap in showTrackMarkers.
     */
    Projection projection;//地图投影对象
    /**
     * Written in onMapStatusChangeStart so onMapStatusChangeFinish can compare zoom levels.
     */
    private float lastZoom;//上一次地图缩放层级
    View infoView;
    /**
     * When true, updateMovingMarker centres the marker's anchor and rotates it using getHangxiang.
     */
    boolean anchorEnabled = true;//是否设置移动标记点的锚点和旋转角度
    /**
     * Set true when playback stops or reaches the end; setTrackingEnabled sets it to the opposite
     * of its argument.
     */
    boolean refreshing = false;
    private int counter = 0;
    /**
     * setRefreshInterval stores its argument plus one.
     */
    int refreshInterval = 5;//刷新的时间间隔
    Marker startMarker;
    MarkerInfoListener mapEventListener;//标记点的状态监听
    Marker movingMarker;//移动的标记点
    /**
     * Along with lastHeartTime, decides whether updateMovingMarker extends the trail.
     */
    private MarkerDataEntity lastEntity;//上一次标记点的信息
    private long lastHeartTime = 0;
    private MapLoadedListener mapLoadedListener;//地图是否加载成功的监听
    /**
     * The receiver is kept together with the context it was registered on, so a later registration
     * unregisters it from that same context.
     */
    private Rec markerReceiver;
    private Context receiverContext;
    private InfoHideListener infoHideListener;
    private boolean locating = false;
    private NaviEntityLatLng naviPoints;
    private Handler navHandler = new NavMessageHandler(this);
    /**
     * A non-null value means a route calculation dialog is already showing, and startNavi then
     * returns at once.
     */
    ProgressDialog loadingDialog;
    MarkerLayoutListener markerLayoutListener;
    BaiduMap baiduMap;

    //轨迹
    List<LatLng> trackPoints = new ArrayList<>();
    Polyline trackPolyline;
    //信息框
    LinearLayout infoLayout = null;
    final TextView[] addressViews = new TextView[1];
    Polyline movingTrack;
    /**
     * Set by the broadcast receiver; after its next batch the render worker makes it the
     * selection, then clears it.
     */
    private MarkerDataEntity pendingEntity = null;
    /**
     * Set by setDisplayMode; it picks icons from motion state and speed value instead of the
     * caller's icon or the arrow icons.
     */
    private boolean useMotionIcons = false;
    private Bitmap cachedIcon = null;

    private LocationResultListener locationCallback = null;
    /**
     * The vehicle whose info is shown. The worker keeps it matched by sim id and recentres the map
     * on it after each batch.
     */
    MarkerDataEntity selectedEntity = null;
    List<Overlay> circleOverlays = new ArrayList<>();//画圆的覆盖物
    CircleOptions circleOptions = null;
    /**
     * Outer key is the icon resource id (0 means a view-drawn, rotated icon); inner key is sim id.
     * The worker reads and writes it.
     */
    HashMap<Integer, HashMap<String, Marker>> markerCache = new HashMap<>();//标记点的缓存图标
    /**
     * Stores the radius passed to drawCircle.
     */
    int circleRadius;//圆的半径
    /**
     * Used by the worker for the view-drawn icon. A motion state outside the handled values keeps
     * the value set for an earlier vehicle.
     */
    private int iconRes = 0;
    /**
     * Hands data from renderEntities (producer) to MarkerUpdateTask (consumer).
     */
    BlockingSlot pointStore = new BlockingSlot();//消息队列
    /**
     * The render worker is submitted here only once, when markerUpdateTask is first made.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    private BDLocationListener locationListener = new BaiduLocationReceiver();
    /**
     * Volatile because the worker thread reads it. Every loop in the worker checks it, so setting
     * it true stops a batch partway through.
     */
    volatile boolean paused = true;//图标渲染线程的标识符
    /**
     * A soft reference, so the garbage collector may clear the cached bitmap whenever memory is
     * low.
     */
    private SoftReference<Bitmap> bitmapCache = new SoftReference<>(null);
    private Runnable trackTask;
    private String storagePath = null;
    private String cachedKey = null;
    MarkerUpdateTask markerUpdateTask;

    //地址监听
    GeoCoder geoCoder;

    //屏幕尺寸
    protected DisplayMetrics dm = new DisplayMetrics();

    /**
     * Name of the folder createAppDir makes under the storage root.
     */
    private static final String APP_FOLDER_NAME = "BNSDKDemo";

    /**
     * 缩放Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float targetWidth, float targetHeight) {
        // The scale factors map the full source onto the target size; for a 70x100 source and a
        // 35x50 target, sx = sy = 0.5.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 创建操作图片用的 Matrix 对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = (targetWidth / bitmapWidth);
        // Width and height are scaled on their own, so an aspect ratio different from the target's
        // stretches the image.
        float sy = (targetHeight / bitmapHeight);
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * 显示信息框的内容（带动画）
     */
    void showInfo(Object data) {
        // Animated by default; the two-argument form lets callers turn the animation off.
        showInfo(data, true);
    }

    /**
     * @param data 车辆或服务商信息
     */

    void showInfo(Object data, boolean animation) {
        // Nothing is shown until an info view has been bound with bindInfoView or
        // bindInfoViewWithId.
        if (infoLayout == null) return;

        if (data instanceof MarkerDataEntity) {//显示的是车辆信息
            MarkerDataEntity markerData = (MarkerDataEntity) data;

            // Only for motion state "2": the direction text from DirectionHelper is appended in
            // brackets. The "[" check stops repeat calls on the same entity from appending it
            // twice.
            if (!TextUtils.isEmpty(markerData.getMotionState()) && markerData.getMotionState().equals("2")) {//如果是行驶状态
                if (!markerData.getMotionDescription().contains("[")) {
                    // getSu must parse as a number, because Double.parseDouble throws on anything
                    // else.
                    String name = DirectionHelper.getDirectionText(context, Double.parseDouble(markerData.getSu()), markerData.getHangxiang());
                    markerData.setMotionDescription(markerData.getMotionDescription() + "[" + name + "]");

                }
            }

            // The tag records which entity the popup shows; updateMovingMarker and updateTrackLine
            // check its type.
            infoLayout.setTag(markerData);//设置关联的绑定的信息对象

            // The GeoCoder is made on first use and reused by later calls.
            if (geoCoder == null) {

                //--------------根据经纬度显示地址-------------
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
            }
            //设置地址的显示
            infoViewFactory.showMarker(context, animation, markerData, new GeoCodeTextCallback(this, markerData));

        } else if (data instanceof ServiceProvider) {//显示的是服务商消息
            // Provider data goes to its own factory method; data of any other type is ignored.
            ServiceProvider serviceProvider = (ServiceProvider) data;
            infoViewFactory.showProvider(context, serviceProvider);
        }
    }

    /**
     * 判断点是否超出了范围
     *
     * @param point
     * @param parentView
     * @return
     */
    boolean isOutside(Point point, View parentView) {
        // Edges count as inside: with a view 100 wide, x = 100 is inside and x = 101 is outside.
        return point.x < 0 || point.y < 0 || point.x > parentView.getWidth() || point.y > parentView.getHeight();
    }

    private void prepareActivity(Activity act) {
    }

    /**
     * 回收标记点的图标
     *
     * @param marker
     */
    private void recycleMarker(Marker marker) {
        //及时回收bitmap
        BitmapDescriptor descriptor = marker.getIcon();
        // Clears the extras and frees the icon bitmap before removing the marker, so the marker
        // can't be used afterwards. Callers must also drop it from markerCache.
        Bitmap bitmap = descriptor.getBitmap();
        marker.setExtraInfo(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        marker.remove();
        if (descriptor != null) {
            descriptor.recycle();
        }
    }

    /**
     * @return SD卡根目录，未挂载时为null
     */
    private String getSdcardPath() {
        // Returns the external storage root with a trailing slash, or null when storage is not
        // mounted.
        String st = Environment.getExternalStorageState();
        if (st.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            File dir = Environment.getExternalStorageDirectory();
            return dir.toString() + "/";
        }
        return null;
    }

    /**
     * 验证自动创建文件夹
     *
     * @return
     */
    private boolean createAppDir() {
        // As a side effect, stores the storage root in storagePath.
        storagePath = getSdcardPath();
        // Returns false only when storage is not mounted or mkdirs throws.
        if (storagePath == null) {//条件判定不满足，直接返回
            return false;
        }

        //应用目录不存在时，创建目录
        File appDir = new File(storagePath, APP_FOLDER_NAME);
        if (!appDir.exists()) {
            try {
                appDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 设置定位参数
     */
    private void initLocationOption() {
        // Sets high accuracy, bd09ll coordinates, and address, description and POI data. A scan
        // span of 0 asks for a single fix instead of periodic ones. Needs mLocationClient to be
        // assigned first, as startLocation does.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * 初始化
     */
    public void initOnActivity(Activity activity) {
        // prepareActivity runs only when the app folder exists or was just made; exceptions are
        // printed and swallowed.
        try {
            if (createAppDir()) {
                prepareActivity(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 以ALPHA_8解码的资源图片
     */
    public Bitmap decodeRawResource(Context context, int res) {
        // ALPHA_8 keeps only the alpha channel, one byte per pixel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The stream is closed in the finally block even when decoding throws.
        InputStream stream = context.getResources().openRawResource(res);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Only one receiver stays registered: the old one is unregistered from the context it was
     * registered on before the new one is made.
     */
    public void registerMarkerReceiver(Context context) {
        //注册广播接收者
        if (markerReceiver != null) {
            receiverContext.unregisterReceiver(markerReceiver);
        }
        receiverContext = context;
        markerReceiver = new Rec();
        IntentFilter filter = new IntentFilter();
        filter.addAction("markerDataEntity");
        // Only broadcasts from this app with action "markerDataEntity" are delivered: from API 33
        // onward through RECEIVER_NOT_EXPORTED, before it through the app's signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(markerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(markerReceiver, filter, context.getPackageName() + ".permission.MARKER", null);
        }
    }

    /**
     * 打开全景页面
     */
    public void showPanorama(Context context, double latitude, double longitude) {
        // The coordinates travel as the extras "lat" and "lng" with "type" set to 1; no new-task
        // flag is added, so the context should be an Activity.
        Intent intent = new Intent(context, PanoDemoMain.class);
        intent.putExtra("type", 1);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        context.startActivity(intent);
    }

    /**
     * 添加车辆标记点
     *
     * @param dataEntity
     * @param animation
     * @param layoutResId
     * @param baiduMap
     * @return
     */
    public Marker addEntityMarker(MarkerDataEntity dataEntity, boolean animation, int layoutResId, BaiduMap
            baiduMap) {
        // Both coordinates are cast to int, so the map zooms out to level 5 when both lie within
        // one degree of zero; for example lat 0.4 and lng 0.7 both become 0.
        LatLng point = new LatLng(dataEntity.getLat(), dataEntity.getLng());
        //点的判定
        if ((int) dataEntity.getLat() == 0 && (int) dataEntity.getLng() == 0) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(5f));
        }
        // Recentres with animation and keeps the current zoom.
        if (animation) {
            animateToLatLng(point, baiduMap);
        }
        // Icons wider than 35 px are scaled to 35 px wide, keeping their aspect ratio: 70x100
        // becomes 35x50, since 100*35/70 = 50.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), layoutResId);
        int width = bitmap.getWidth();

        if (width > 35) {
            bitmap = scaleBitmap(bitmap, 35, bitmap.getHeight() * 35 / width);
        }
        //旋转
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        matrix.setRotate(0, bmp.getWidth() / 2, bmp.getHeight() / 2);
        canvas.drawBitmap(bitmap, matrix, paint);

        // The entity is stored under "markerDataEntity", the same key that onMarkerSelected and
        // the render worker read back.
        Marker addOverlay = (Marker) baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(bmp)));
        Bundle bundle = new Bundle();
        bundle.putSerializable("markerDataEntity", dataEntity);
        addOverlay.setExtraInfo(bundle);
        return addOverlay;
    }

    /**
     * 添加Marker图标 ，并在指定位置显示
     *
     * @param data
     * @param layoutResId
     */
    public Marker showTrackMarkers(List<MarkerDataEntity> data, int layoutResId, View
            infoView, BaiduMap trackMap, ChangeListener trackCallback, InfoLayoutListener infoLayoutListener) {
        // Stops the render worker's loops and removes pending playback steps before the map is
        // cleared.
        paused = true;//终止当前运行的数据
        this.infoView = infoView;
        this.trackCallback = trackCallback;
        this.infoLayoutListener = infoLayoutListener;
        this.trackMap = trackMap;
        projection = trackMap.getProjection();
        refreshHandler.removeMessages(MSG_ROTATE_MAP);
        // Clearing the map removes every overlay, so markerCache is emptied too; otherwise it
        // would point at removed markers.
        trackMap.clear();

        markerCache.clear();
        currentIndex = 0;
        entities.clear();
        pathPoints.clear();
        trackPolyline = null;

        List<LatLng> points = new ArrayList<>();
        for (MarkerDataEntity entity : data) {
            LatLng point = new LatLng(entity.getLat(), entity.getLng());
            points.add(point);
        }
        pathPoints.addAll(points);
        // With one point, a fixed marker and its info box are shown; with none, only the reset
        // takes place. Both cases return null and leave entities empty.
        if (data.size() < 2) {
            if (data.size() > 0) {
                //只有一个点时只绘制固定位置的Marker
                startMarker = addEntityMarker(data.get(points.size() - 1), true, layoutResId, trackMap);
                animateToLatLng(startMarker.getPosition(), trackMap);
                String name = DirectionHelper.getDirectionText(context, Double.parseDouble(data.get(points.size() - 1).getSu()), data.get(points.size() - 1).getHangxiang());
                // The bracketed direction text is appended only if it is not already there, so a
                // second call does not add it again.
                data.get(points.size() - 1).setMore(false);
                if (!data.get(points.size() - 1).getMotionDescription().contains("[")) {
                    data.get(points.size() - 1).setMotionDescription(data.get(points.size() - 1).getMotionDescription() + "[" + name + "]");
                }

                showInfo(data.get(points.size() - 1));
            }
            return null;
        }
        // Only tracks of two or more points fill entities, which the playback controls rely on.
        entities.addAll(data);

        //取第一个点
        MarkerDataEntity entity = data.get(0);

        // The start marker goes to the top of the map's marker stack and becomes the camera
        // target.
        startMarker = addEntityMarker(entity, true, layoutResId, trackMap);
        startMarker.setToTop();
        animateToLatLng(startMarker.getPosition(), trackMap);

        //绘制线路
        PolylineOptions polygonOption = new PolylineOptions()
                .dottedLine(true)
                .width(5)
                .color(-R.anim.abc_fade_in)
                .zIndex(0)
                .points(points);
        trackMap.addOverlay(polygonOption);
        //设置状态
        trackCallback.onStateChanged(0, false);
        //设置实时刷新
        refreshHandler.sendEmptyMessage(MSG_ROTATE_MAP);
        return startMarker;
    }

    /**
     * 更新车辆的当前位置
     *
     * @param markerDataEntity
     * @param moveFlag         标识是否需要移动地图到当前位置
     */
    public Overlay updateMovingMarker(MarkerDataEntity markerDataEntity, int layoutResId, View infoView, boolean
            moveFlag, BaiduMap baiduMap, InfoLayoutListener infoLayoutListener) {
        baiduMap.getProjection();
        // A null entity changes nothing and returns null.
        if (markerDataEntity == null) return null;

        int resId = layoutResId;
        // Picks the icon by motion state. For state "2" the parsed getSu value decides: 120 or
        // more gives over-speed, 80 to below 120 gives fast, anything lower gives driving. For
        // example, 95 gives fast.
        if (useMotionIcons) {
            if (markerDataEntity.getMotionState().equals("0")) {
                resId = com.calrolix.ffb.basemapdesn.R.drawable.im_off_line;
            } else if (markerDataEntity.getMotionState().equals("1")) {
                resId = com.calrolix.ffb.basemapdesn.R.drawable.im_on_line;
            } else if (markerDataEntity.getMotionState().equals("2")) {
                double v = Double.parseDouble(markerDataEntity.getSu());
                if (v >= 80 && v < 120) {
                    resId = com.calrolix.ffb.basemapdesn.R.drawable.im_fast;
                } else if (v >= 120) {
                    resId = com.calrolix.ffb.basemapdesn.R.drawable.im_over_speed;
                } else {
                    resId = com.calrolix.ffb.basemapdesn.R.drawable.im_driving;
                }
            }
        }
        LatLng point = new LatLng(markerDataEntity.getLat(), markerDataEntity.getLng());
        // Every update appends to pathPoints, even when the position has not changed, and the
        // trail is drawn from this list.
        pathPoints.add(point);
        // infoLayout must be bound. The tag is set to a vehicle here, so the check further down
        // depends only on visibility.
        infoLayout.setTag(markerDataEntity);
        // The first update makes the marker; later updates move it and replace its icon.
        if (movingMarker == null) {
            movingMarker = addEntityMarker(markerDataEntity, true, resId, baiduMap);
            movingMarker.setToTop();

            if (movingMarker != null && cachedIcon != null) {
                movingMarker.setIcon(BitmapDescriptorFactory.fromBitmap(cachedIcon));
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("markerDataEntity", markerDataEntity);
            movingMarker.setExtraInfo(bundle);
            // setPosition moves the marker at once, with no animation.
            movingMarker.setPosition(point);

            // The icon is decoded and shrunk to a 35 px width as in addEntityMarker. The scaled
            // bitmap becomes the icon and is then recycled.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            int width = bitmap.getWidth();

            if (width > 35) {
                bitmap = scaleBitmap(bitmap, 35, bitmap.getHeight() * 35 / width);
            }
            //旋转
            Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getConfig());
            Canvas canvas = new Canvas(bmp);
            Matrix matrix = new Matrix();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            matrix.setRotate(0, bmp.getWidth() / 2, bmp.getHeight() / 2);
            canvas.drawBitmap(bitmap, matrix, paint);

            movingMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Centres the anchor and rotates by 360 minus getHangxiang; a value of 90 gives 270.
        if (anchorEnabled) {
            movingMarker.setAnchor(0.5f, 0.5f);
            movingMarker.setRotate(360 - markerDataEntity.getHangxiang());
        }
        if (moveFlag) {
            animateToLatLng(point, baiduMap);
        }
        if (infoLayout.getVisibility() == View.VISIBLE && infoLayout.getTag() instanceof
                MarkerDataEntity) {
            //显示信息框
            showInfo(markerDataEntity);
            // Places the popup over the moved marker. infoLayoutListener must be non-null whenever
            // the popup is visible.
            MapViewLayoutParams layoutParam = buildMarkerLayoutParams(movingMarker);
            infoLayoutListener.onInfoLaidOut(infoLayout, layoutParam);
        }
        //绘制线路
        if (lastEntity != null && (point.latitude != lastEntity.getLat() || point.longitude !=
                lastEntity.getLng())) {
            //刷新时间不同时才进行画线
            if (lastHeartTime != markerDataEntity.getHeart_time()) {
                if (movingTrack == null) {
                    // A semi-transparent red line, 10 px wide, is made once; later updates only
                    // replace its points.
                    movingTrack = (Polyline) baiduMap.addOverlay(new PolylineOptions()
                            .width(10)
                            .color(0xAAFF0000)
                            .points(pathPoints));
                } else {
                    movingTrack.setPoints(pathPoints);
                }
            }
        }
        // Saved for the comparison on the next update.
        lastEntity = markerDataEntity;
        lastHeartTime = markerDataEntity.getHeart_time();
        return null;
    }

    /**
     * 设置轨迹的点 （该方法已弃用）
     *
     * @param latLngs
     * @param layoutResId
     * @param moveFlag
     * @param baiduMap
     */
    @Deprecated
    public Overlay updateTrackLine(List<MarkerDataEntity> latLngs, int layoutResId, boolean moveFlag, BaiduMap
            baiduMap, InfoLayoutListener infoLayoutListener) {
        // An empty list clears the movingTrack reference and returns null.
        if (latLngs.size() <= 0) {
            movingTrack = null;
            return null;
        }
        MarkerDataEntity entity = latLngs.get(latLngs.size() - 1);
        if (moveFlag) {
            // With moveFlag set and an unchanged heart time, the map is only recentred on the last
            // point before returning.
            if (lastHeartTime == entity.getHeart_time()) {
                if (latLngs.size() > 0) {
                    animateToLatLng(new LatLng(entity.getLat(), entity.getLng()), baiduMap);
                }
                movingTrack = null;
                return null;
            }
        }
        // The list's last entity is the current position, and its heart time is stored for the
        // next call.
        lastHeartTime = entity.getHeart_time();

        List<LatLng> points = new ArrayList<>();
        for (MarkerDataEntity pointEntity : latLngs) {
            LatLng point = new LatLng(pointEntity.getLat(), pointEntity.getLng());
            points.add(point);
        }
        infoLayout.setTag(entity);
        if (infoLayout.getVisibility() == View.VISIBLE && infoLayout.getTag() instanceof
                MarkerDataEntity) {
            //显示信息框
            showInfo(entity);
            // The popup sits 40 px above the point and is three quarters of the screen wide.
            MapViewLayoutParams layoutParam = new MapViewLayoutParams.Builder()
                    .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                    .yOffset(-40)
                    .position(new LatLng(entity.getLat(), entity.getLng()))
                    .build();
            layoutParam.width = dm.widthPixels * 3 / 4;
            infoLayoutListener.onInfoLaidOut(infoLayout, layoutParam);
        }
        // A single point gets a new marker and no line.
        if (latLngs.size() < 2) {
            if (latLngs.size() > 0) {
                movingMarker = addEntityMarker(entity, true, layoutResId, baiduMap);
                animateToLatLng(movingMarker.getPosition(), baiduMap);
            }
            return null;
        }
        // 添加图标
        if (movingMarker == null) {
            movingMarker = addEntityMarker(entity, true, layoutResId, baiduMap);
            movingMarker.setToTop();
        } else {
            movingMarker.setPosition(points.get(points.size() - 1));
        }
        if (moveFlag) {
            animateToLatLng(movingMarker.getPosition(), baiduMap);
        }
        //绘制线路
        if (movingTrack == null) {
            movingTrack = (Polyline) baiduMap.addOverlay(new PolylineOptions()
                    .width(10)
                    .color(0xAAFF0000)
                    .points(points));
        } else {
            movingTrack.setPoints(points);
        }
        // Returns trackPolyline, not the moving line drawn just above.
        return trackPolyline;
    }

    /**
     * 缩放到轨迹
     *
     * @param dataEntityList
     * @param baiduMap
     * @return
     */
    public LatLngBounds zoomToTrack(List<MarkerDataEntity> dataEntityList, BaiduMap baiduMap) {
        // Fewer than two entries draw nothing and return null; otherwise the result is also null.
        List<LatLng> points = new ArrayList<>();
        if (dataEntityList.size() < 2) {
            return null;
        }
        // The map is fitted to the bounds of every point, then a green 10 px line at z-index 10 is
        // drawn over the dotted playback line.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarkerDataEntity dataEntity : dataEntityList) {
            LatLng point = new LatLng(dataEntity.getLat(), dataEntity.getLng());
            points.add(point);
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        PolylineOptions trackPolyOption = new PolylineOptions()
                .zIndex(10)
                .width(10)
                .color(0xFF00FF00)
                .points(points);
        baiduMap.addOverlay(trackPolyOption);
        return null;
    }

    /**
     * 根据标记点生成信息框的布局参数
     *
     * @param dataEntity 标记点
     * @return
     */
    MapViewLayoutParams buildMarkerLayoutParams(final Marker dataEntity) {
        // The offset is negative so the popup sits above the marker. A 60 px icon sets
        // markerOffset to 25 and the offset to -25; a null icon bitmap reuses the previous
        // markerOffset.
        int yOffset = -markerOffset;
        Bitmap bitmap = dataEntity.getIcon().getBitmap();
        if (bitmap != null) {
            yOffset = -(markerOffset = (bitmap.getHeight() / 2 - 5));
        }
        // The builder and width are set up once and reused, so dm must already hold the screen
        // size from initContext.
        if (layoutBuilder == null) {
            layoutBuilder = new MapViewLayoutParams.Builder()
                    .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
            infoWidth = dm.widthPixels * 3 / 4;
        }
        return layoutBuilder
                .yOffset(yOffset)
                .position(dataEntity.getPosition())
                .width(infoWidth)
                .build();
    }

    /**
     * 根据位置信息显示详细地址
     *
     * @param latitude
     * @param longtitude
     */
    public void showAddress(double latitude, double longtitude, TextView textView) {
        // Passes the lookup and the filling of textView to AddressLoader.
        AddressLoader.loadAddressText(context, latitude, longtitude, textView);
    }

    /**
     * 根据坐标查询对应的地址，并填充到指定的TextView
     *
     * @param latitude          纬度
     * @param longtitude        经度
     * @param view              填充的TextView
     * @param addressListenever 地址获取成功后的回调函数
     */
    public synchronized void showAddressWithCallback(double latitude, double longtitude, TextView view, final AddressListener
            addressListenever) {
        // A one-element array is shared by the listener and the fallback so both work on the same
        // view slot. Each call makes a new GeoCoder.
        final TextView[] views = new TextView[1];
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(this, views,
                addressListenever, view));
        AddressLoader.loadAddressView(context, latitude, longtitude, view, new
                GeoCodeTextFallback(this, views, latitude, longtitude, geoCoder, addressListenever));
    }

    /**
     * 设置信息框的是否显示
     *
     * @param visibility View.VISIBLE,View.GONE
     */
    public void setInfoVisibility(int visibility) {
        // Expects View.VISIBLE or View.GONE; infoLayout must be bound.
        infoLayout.setVisibility(visibility);
    }

    /**
     * 设置当前选中的下标
     *
     * @param index
     */
    public void setSelectedIndex(int index, boolean enabled) {
        // Moves the playback position. When enabled, a refresh step is sent at once.
        this.currentIndex = index;
        this.refreshing = enabled;
        if (enabled) {
            refreshHandler.sendEmptyMessage(MSG_ROTATE_MAP);
        }
        int size = entities.size();
        // Reaching one past the last entry ends playback: with 10 entries, index 10 reports 10
        // with the stopped flag true.
        if (size > 0 && index == size) {
            trackCallback.onStateChanged(size, true);
            this.refreshing = true;
        }
    }

    /**
     * @return 信息框
     */
    public View getInfoView() {
        return infoLayout;
    }

    /**
     * 隐藏信息框
     */
    public void hideInfoView() {
        // The slide-out animation is attached before the view goes GONE, then the hide listener,
        // if any, is told.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim
                .tran_pre_out);
        infoLayout.setAnimation(animation);
        infoLayout.setVisibility(View.GONE);
        if (infoHideListener != null) {
            infoHideListener.onInfoHidden();
        }
    }

    /**
     * 停止刷新并回调当前的轨迹位置
     */
    public void pause() {
        // Only pending playback steps are removed. With a loaded track, currentIndex is reported
        // with the stopped flag true.
        refreshHandler.removeMessages(MSG_ROTATE_MAP);
        int size = entities.size();
        if (size > 0) {
            trackCallback.onStateChanged(currentIndex, true);
            this.refreshing = true;
        }
    }

    /**
     * 停止刷新并回调当前的轨迹位置
     */
    public void resume() {
        // Same effect as pause: pending steps are cancelled and the current index is
        // reported as stopped.
        refreshHandler.removeMessages(MSG_ROTATE_MAP);

        int size = entities.size();
        if (size > 0) {
            trackCallback.onStateChanged(currentIndex, true);
            this.refreshing = true;
        }
    }

    /**
     * 设置车辆类型配置
     *
     * @param config
     */
    public void setUserTypeConfig(HashMap<String, BMUserTypeConfig> config) {
        // Hands the type configs to the info view factory.
        infoViewFactory.addConfigs(config);
    }

    /**
     * 设置地图的点击监听
     *
     * @param callback
     * @param baiduMap
     */
    public void setMapClickListener(BaiduMapController.MapClickCallback callback, BaiduMap baiduMap) {
        // MapClickHandler receives this object, the map and the callback.
        baiduMap.setOnMapClickListener(new MapClickHandler(this, baiduMap, callback));
    }

    /**
     * 注册信息框
     *
     * @param infoLayout
     */

    protected void bindInfoViewWithId(View infoLayout, int layoutId, final
    InfoHideListener infoHideListener) {
        // The factory view becomes infoLayout. The parameter of the same name, the caller's view,
        // is added inside it when not null.
        this.infoHideListener = infoHideListener;
        this.infoLayout = infoViewFactory.createView(context, layoutId);
        this.infoLayout.setVisibility(View.GONE);
        this.infoLayout.setOnClickListener(new InfoWindowDismissListener(this, infoHideListener));

        if (infoLayout != null) {
            this.infoLayout.addView(infoLayout);
        }
    }

    /**
     * 注册信息框
     *
     * @param infoLayout
     */

    protected void bindInfoView(View infoLayout, final InfoHideListener infoHideListener) {
        // Whichever branch runs, the last assignment always takes a new factory view. The caller's
        // view, when not null, is added as its child.
        this.infoHideListener = infoHideListener;
        if (infoLayout == null) {
            this.infoLayout = infoViewFactory.createView(context);
        } else if (infoLayout instanceof LinearLayout) {
            this.infoLayout = (LinearLayout) infoLayout;
        }
        this.infoLayout = infoViewFactory.createView(context);

        this.infoLayout.setVisibility(View.GONE);
        this.infoLayout.setOnClickListener(new InfoWindowCloseListener(this, infoHideListener));
        if (infoLayout != null) {
            this.infoLayout.addView(infoLayout);
        }
    }

    /**
     * 初始化环境
     *
     * @param context
     */

    public void initContext(Context context) {
        // Must run before any method that reads context or dm. It fills dm with the default
        // display's metrics.
        this.context = context;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(dm);
    }

    /**
     * 清除待处理的消息
     */
    public void clearPendingMessages() {
        // Removes every message code this class sends to refreshHandler.
        refreshHandler.removeMessages(MSG_SHOW_MARKER);
        refreshHandler.removeMessages(MSG_REMOVE_MARKER);
        refreshHandler.removeMessages(MSG_ROTATE_MAP);
    }

    /**
     * 获取缓存（可能已被GC回收）
     *
     * @return
     */
    public Bitmap getCachedBitmap() {
        // Can return null once the garbage collector has cleared the soft reference.
        return bitmapCache.get();
    }

    /**
     * 缓存
     */
    public void cacheBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the previous cache is kept.
        if (bitmap != null) {
            bitmapCache = new SoftReference<>(bitmap);
        }
    }

    public void drawCircle(LatLng latLng, int radius, BaiduMap baiduMap) {
        // Removes any earlier circles, so the map holds at most one circle from this method.
        if (circleOverlays.size() >= 0) {
            for (Overlay overlay : circleOverlays) {
                overlay.remove();
            }
            circleOverlays.clear();
            circleOptions = null;
        }
        animateToLatLng(latLng, baiduMap);
        // Translucent blue fill, with a 5 px stroke in colour 0, so the outline is fully
        // transparent.
        circleOptions = new CircleOptions().fillColor(0x500000FF).center(latLng)
                .stroke(new Stroke(5, 0));
        circleOptions.radius(radius);
        Overlay circle = baiduMap.addOverlay(circleOptions);
        circleOverlays.add(circle);
        this.circleRadius = radius;
    }

    public void animateToLatLng(LatLng point, BaiduMap baiduMap) {
        // Animates the centre to the point and keeps the current zoom.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }

    /**
     * 绑定地图事件监听
     *
     * @param mapEventListener
     */
    public void setMapEventListener(MarkerInfoListener mapEventListener) {
        // The same listener goes to the popup factory, and the render worker and receiver use it
        // to report events.
        this.mapEventListener = mapEventListener;
        infoViewFactory.setListener(mapEventListener);
    }

    /**
     * 开始定位
     */
    public void startLocation(LocationResultListener callback) {
        // Each call makes a new client. The listener is registered and the options applied before
        // start, because initLocationOption reads mLocationClient.
        locationCallback = callback;
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(locationListener);
        initLocationOption();
        mLocationClient.start();
    }

    /**
     * 停止定位: the client lets go of this map's listener, which holds the screen.
     */
    public void stopLocation() {
        // Does nothing if startLocation has never run.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(locationListener);
            mLocationClient.stop();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * 地图加载成功
     */
    @Override
    public void onMapLoaded() {
        // A listener set after the map has loaded is not called for that load.
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    /**
     * 设置地图加载完成的监听
     *
     * @param listener
     */
    public void setMapLoadedListener(MapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /**
     * 地图状态开始改变时记录缩放层级
     */
    @Override

    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Recorded so onMapStatusChangeFinish can tell a zoom from a pan.
        lastZoom = mapStatus.zoom;
    }

    /**
     * 地图状态改变
     *
     * @param mapStatus
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * 地图状态改变结束
     *
     * @param mapStatus
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // A zoom change of more than 0.001001 counts as zooming; anything smaller counts as a pan.
        float zoom = mapStatus.zoom;
        double distance = Math.abs(lastZoom - zoom);
        if (distance > 0.001001) {
            //缩放层级发生了变化
        } else {
            //单纯的拖动地图
        }
    }

    /**
     * 监听地图是否加载完成
     */
    public interface MapLoadedListener {
        void onMapLoaded();
    }

    /**
     * 开始导航
     *
     * @param obj
     */
    public void startNavi(NaviEntity obj) {
        // With an Activity context, the end point goes through convertGpsToBd09 and the navigation
        // chooser dialog opens. Otherwise, a progress dialog is shown and navHandler is sent
        // message 2.
        if (context instanceof Activity) {
            LatLng bdloc = convertGpsToBd09(new LatLng(obj.getEla(), obj.getEln()));
            convertGpsToBd09(new LatLng(obj.getSla(), obj.getSln()));
            naviPoints = new NaviEntityLatLng(obj.getSla(),obj.getSln(),bdloc.latitude,bdloc.longitude);
            NavChooseDialog mChooseDialog = new NavChooseDialog();
            mChooseDialog.showNavChooser(context, naviPoints);
        } else {
            if (loadingDialog != null) return;
            loadingDialog = ProgressDialog.show(context, "", "请稍候，算路中...");
            // Removes any earlier pending message 2, so only the latest request is handled.
            navHandler.removeMessages(2);

            Message msg = new Message();
            msg.what = 2;
            msg.obj = obj;
            navHandler.sendMessage(msg);
        }
    }

    /**
     * 加载Marker
     *
     * @param mapLoadedListener
     * @param markerLayouts
     */
    public void loadMarkersAsync(final MarkersLoadedListener mapLoadedListener, int... markerLayouts) {
        // Pauses the render worker before a new thread runs MarkerShowTask.
        paused = true;
        new Thread(new MarkerShowTask(this, markerLayouts, mapLoadedListener)).start();
    }

    /**
     * 设置刷新时间间隔
     *
     * @param second
     */
    public void setRefreshInterval(int second) {
        // One second is added: an argument of 5 stores 6.
        refreshInterval = second + 1;
    }

    /**
     * 设置是否设置移动标记点的锚点和旋转角度
     *
     * @param anchorEnabled
     */
    public void setAnchorEnabled(boolean anchorEnabled) {
        this.anchorEnabled = anchorEnabled;
    }

    /**
     * 设置车辆图标的显示方式
     *
     * @param mode 0 draws the icon the caller passes; any other value picks the icon from the
     *             motion state and speed
     */
    public void setDisplayMode(int mode) {
        useMotionIcons = mode != 0;
    }


    /**
     * 刷新车辆
     *
     * @param itemLayoutId
     * @param baiduMap
     * @param listener
     */
    public synchronized void refreshMarkers(List<MarkerDataEntity> markerDatas, int itemLayoutId,
                                            BaiduMap baiduMap,
                                            int maxSize, boolean animation, MarkerLayoutListener listener) {
        // The cars go to the render worker as one group under the given icon, keyed by sim id.
        TreeMap<String, MarkerDataEntity> cars = new TreeMap<String, MarkerDataEntity>();
        // Entries with the same sim id overwrite each other, so the last one wins. A TreeMap keyed
        // by String does not accept a null sim id.
        for (MarkerDataEntity markerData : markerDatas) {
            cars.put(markerData.getSim_id(), markerData);
        }
        TreeMap<Integer, TreeMap<String, MarkerDataEntity>> data = new TreeMap<Integer, TreeMap<String, MarkerDataEntity>>();
        // The only outer key is the caller's icon id, so markers from earlier calls under other
        // ids stay cached.
        data.put(itemLayoutId, cars);
        renderEntities(data, baiduMap, maxSize, animation, listener);
    }

    public synchronized void refreshProviders(List<ServiceProvider> providers, BaiduMap baiduMap, MarkerLayoutListener listener) {

    }

    /**
     * 独立线程：刷新图标的状态
     *
     * @param data
     * @param baiduMap
     * @param markerLayout
     */
    public synchronized void renderEntities(TreeMap<Integer, TreeMap<String, MarkerDataEntity>> data, BaiduMap
            baiduMap, int markerLayout, boolean animation, MarkerLayoutListener listener) {
        // The listener and map go into fields the worker reads when it renders.
        this.markerLayoutListener = listener;
        this.baiduMap = baiduMap;
        // The worker is made and submitted only once, so the animation flag of the first call
        // fixes its isOnce for as long as it runs.
        if (markerUpdateTask == null) {
            markerUpdateTask = new MarkerUpdateTask("fdsa", pointStore, animation);
            executor.submit(markerUpdateTask);
        }
        // The flag is cleared before the data is queued, so the worker does not stop the new
        // batch.
        paused = false;
        pointStore.offer(data);//添加数据
    }

    /**
     * 设置是否启动视野追踪
     *
     * @param enable
     */
    public void setTrackingEnabled(boolean enable) {
        // Does nothing when no track of two or more points is loaded.
        if (entities.size() == 0) {
            return;
        }
        refreshing = !enable;

        // Turning tracking off removes pending steps and cancels POI searches. Turning it on
        // removes pending steps before sending one, so at most one step is queued.
        if (!enable) {//不启用视野追踪时，清除消息队列
            refreshHandler.removeMessages(MSG_ROTATE_MAP);
            PoiSearchTask.cancelAll();
        } else {
            refreshHandler.removeMessages(MSG_ROTATE_MAP);
            refreshHandler.sendEmptyMessage(MSG_ROTATE_MAP);
        }
    }

    /**
     * Marker图标刷新后的补充处理
     *
     * @param animation
     * @param dataEntity
     * @param marker
     * @param previousPoint
     */
    protected void postMarkerUpdate(final boolean animation, final MarkerDataEntity dataEntity, final
    Marker marker, final LatLng previousPoint, final BaiduMap baiduMap) {
        // The polyline update runs on the main thread through refreshHandler.
        PolylineUpdateTask handlerListener = new PolylineUpdateTask(this, baiduMap, marker, dataEntity, previousPoint);
        refreshHandler.post(handlerListener);
    }

    /**
     * 开始刷新轨迹信息
     *
     * @param layouts
     */
    public void startTrackRefresh(boolean enable, int... layouts) {
        // Each call starts a new thread, and trackTask holds the latest runnable.
        paused = !enable;
        trackTask = new MarkerVisibilityTask(this, layouts, enable);
        new Thread(trackTask).start();
    }

    /**
     * 选中标记点触发的事件
     *
     * @param marker
     * @param animation
     * @param baiduMap
     * @param infoLayoutListener
     * @return
     */
    public boolean onMarkerSelected(final Marker marker, boolean animation, BaiduMap baiduMap, final
    InfoLayoutListener infoLayoutListener) {
        // The marker's extras must hold "markerDataEntity". When isChoose is false the method
        // returns false and shows nothing.
        Bundle bundle = marker.getExtraInfo();

        MarkerDataEntity markerData = (MarkerDataEntity) bundle.get("markerDataEntity");
        if (!markerData.isChoose()) return markerData.isChoose();
        ServiceProvider serviceProvider = (ServiceProvider) bundle.get("serviceProvider");
        // Clearing pendingEntity stops the next render batch from replacing the user's choice.
        pendingEntity = null;
        selectedEntity = markerData;
        animateToLatLng(marker.getPosition(), baiduMap);
        if (markerData == null) {//显示服务商标记
            showInfo(serviceProvider);
        } else {//显示车辆标记点
            //判定车辆号
            if (markerData.getSim_id() == null) {
                selectedEntity = null;
            }
            showInfo(markerData);
            if (mapEventListener != null) {
                mapEventListener.onButtonClick(4, markerData);
            }
        }
        // The position is computed before the view is shown, and bringToFront puts the popup above
        // the other map views.
        MapViewLayoutParams layoutParam = buildMarkerLayoutParams(marker);
        if (animation) {
            Animation animation1 = AnimationUtils.loadAnimation(context, R.anim
                    .tran_pre_in);
            infoLayout.setAnimation(animation1);
        }

        infoLayout.bringToFront();
        infoLayout.setVisibility(View.VISIBLE);
        infoLayoutListener.onInfoLaidOut(infoLayout, layoutParam);
        // Returns true to show the selection was handled.
        return true;
    }

    //图标渲染线程
    class MarkerUpdateTask implements Runnable {
        final BaseBaiduMaps baseMaps = BaseBaiduMaps.this;
        private String taskName;
        /**
         * Comes from renderEntities' animation flag. When true, each batch also refreshes the
         * visible popup and fires event 4.
         */
        private final boolean isOnce;
        private BlockingSlot dataSource;

        public MarkerUpdateTask(String taskName, BlockingSlot dataSource, boolean isOnce) {
            this.taskName = taskName;
            this.isOnce = isOnce;

            this.dataSource = dataSource;
        }

        @Override
        public void run() {

            // Runs one batch per pass for the life of the executor. An exception in a batch is
            // printed and the loop goes on.
            while (true) {
                synchronized (MarkerUpdateTask.this) {
                    try {
                        // Batches map icon id to (sim id to entity), as built by refreshMarkers.
                        TreeMap datas = (TreeMap) dataSource.take();
                        Iterator<Map.Entry> iterator = datas.entrySet().iterator();
                        while (!paused && iterator.hasNext()) {
                            Map.Entry<Integer, TreeMap<String, MarkerDataEntity>> entry = iterator.next();
                            int layoutId = entry.getKey();
                            TreeMap<String, MarkerDataEntity> data = entry.getValue();
                            // A missing or empty cache is replaced by a new map, which is stored
                            // back once the batch is done.
                            HashMap<String, Marker> cache = markerCache.get(layoutId);
                            if (cache == null || cache.size() == 0) {
                                cache = new HashMap<>();
                            }
                            // Markers whose sim id is not in this batch are recycled and removed;
                            // with cache {A, B} and batch {B, C}, A goes.
                            Iterator<Map.Entry<String, Marker>> removeIterator = cache.entrySet().iterator();
                            while (!paused && removeIterator.hasNext()) {
                                Map.Entry<String, Marker> entry1 = removeIterator.next();
                                //不包含该key 时删除
                                if (!data.containsKey(entry1.getKey())) {
                                    Marker marker = entry1.getValue();
                                    recycleMarker(marker);
                                    removeIterator.remove();
                                }
                            }
                            // An empty batch has already had every cached marker removed above.
                            // HideViewTask is posted and the rest is skipped.
                            if(data == null || data.size() == 0) {
                                refreshHandler.post(new HideViewTask(this));
                                continue;
                            }
                            boolean showMarkLocal = false;
                            Iterator<Map.Entry<String, MarkerDataEntity>> iterator1 = data.entrySet().iterator();
                            while (!paused && iterator1.hasNext()) {
                                Map.Entry<String, MarkerDataEntity> entry1 = iterator1.next();
                                MarkerDataEntity markerData = entry1.getValue();
                                // Disabled or expired entries are skipped. Their sim id is in the
                                // batch, so an existing marker for them stays unchanged.
                                if (!markerData.isEnable() || markerData.isExpire()) {//无效数据，直接丢弃
                                    continue;
                                }
                                String currentMotionState = markerData.getMotionState();//获取该车当前的状态值
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("markerDataEntity", markerData);

                                //点选状态保持
                                MarkerDataEntity selEntity = selectedEntity;
                                // Selection follows sim id, so the popup shows the newest data for
                                // the same vehicle.
                                if (selEntity != null && selEntity.getSim_id() != null && selEntity.getSim_id().equals
                                        (markerData.getSim_id())) {
                                    selectedEntity = markerData;
                                    showMarkLocal = true;
                                }
                                if (cache != null) {
                                    Marker currentMarker = cache.get(markerData.getSim_id());
                                    // An existing marker is kept, with only its extras updated, in
                                    // two cases. The first: the state is unchanged and is "0", or
                                    // is "1" at the same position. The second: getHangxiang, getSu
                                    // and the position are all unchanged. Otherwise it is recycled
                                    // and rebuilt; for example, a "2" vehicle whose getHangxiang
                                    // goes from 90 to 180 gets a new rotated icon.
                                    if (currentMarker != null) {
                                        //已存在，即更新图标
                                        MarkerDataEntity dataEntity = (MarkerDataEntity) currentMarker
                                                .getExtraInfo().get("markerDataEntity");
                                        String lastMotionState = dataEntity.getMotionState();
                                        //如果车辆状态改变则重新生成图标
                                        if (currentMotionState.equals(lastMotionState)) {
                                            //状态未改变、下线
                                            if (currentMotionState.equals("0") || (currentMotionState.equals
                                                    ("1") && dataEntity.getLat() == markerData.getLat() && dataEntity
                                                    .getLng() == markerData.getLng())) {

                                                currentMarker.setExtraInfo(bundle);
                                                cache.put(markerData.getSim_id(), currentMarker);
                                                continue;//直接进入下一次循环
                                            } else if (dataEntity != null && dataEntity.getHangxiang() ==
                                                    markerData
                                                            .getHangxiang() &&
                                                    dataEntity.getSu().equals(markerData.getSu()) && dataEntity
                                                    .getLat() ==
                                                    markerData.getLat() && dataEntity.getLng() == markerData
                                                    .getLng()) {
                                                //位置未发生改变
                                                currentMarker.setExtraInfo(bundle);
                                                cache.put(markerData.getSim_id(), currentMarker);
                                                continue;
                                            } else {//其他状态情况下移除Marker,重新生成
                                                recycleMarker(currentMarker);
                                            }

                                        } else {//状态发生改变时
                                            recycleMarker(currentMarker);
                                        }
                                        //移除缓存
                                        cache.remove(markerData.getSim_id());

                                    }
                                }
                                //创建Marker 及其对应的提示信息
                                BitmapDescriptor descriptor;

                                // Id 0 draws a rotated icon with a name label from an inflated
                                // view; any other id uses that resource as a fixed icon.
                                if (layoutId == 0) {
                                    //锚点方式定位
                                    Matrix matrix = new Matrix();
                                    Paint paint = new Paint();
                                    paint.setAntiAlias(true);
                                    View view = LayoutInflater.from(context).inflate(R.layout.marker_icons, null);
                                    TextView tv_full_name = (TextView) view.findViewById(R.id.tv_full_name);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.im_ic);
                                    // Motion icons hide the name label, while arrow icons show it.
                                    if (useMotionIcons) {
                                        tv_full_name.setVisibility(View.GONE);
                                        if (markerData.getMotionState().equals("0")) {
                                            iconRes = com.calrolix.ffb.basemapdesn.R.drawable.im_off_line;
                                        } else if (markerData.getMotionState().equals("1")) {
                                            iconRes = com.calrolix.ffb.basemapdesn.R.drawable.im_on_line;
                                        } else if (markerData.getMotionState().equals("2")) {
                                            double v = Double.parseDouble(markerData.getSu());
                                            if (v >= 80 && v < 120) {
                                                iconRes = com.calrolix.ffb.basemapdesn.R.drawable.im_fast;
                                            } else if (v >= 120) {
                                                iconRes = com.calrolix.ffb.basemapdesn.R.drawable.im_over_speed;
                                            } else {
                                                iconRes = com.calrolix.ffb.basemapdesn.R.drawable.im_driving;
                                            }
                                        }
                                    } else {
                                        //箭头形态的图标
                                        tv_full_name.setVisibility(View.VISIBLE);
                                        if (markerData.getMotionState().equals("0")) {
                                            iconRes = com.calrolix.ffb.basemapdesn.R.drawable.arrow_offline;
                                        } else if (markerData.getMotionState().equals("1")) {
                                            iconRes = com.calrolix.ffb.basemapdesn.R.drawable.arrow_online;

                                        } else if (markerData.getMotionState().equals("2")) {
                                            iconRes = com.calrolix.ffb.basemapdesn.R.drawable.arrow_drive;
                                        }

                                    }
                                    // The blank bitmap goes through the soft cache and is read
                                    // straight back as the canvas target.
                                    Bitmap bitmap = decodeRawResource(context, iconRes);
                                    Bitmap bmp2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                            bitmap.getConfig());
                                    cacheBitmap(bmp2);
                                    Bitmap tmpBmp = getCachedBitmap();
                                    // Positive degrees turn clockwise on the canvas, so a
                                    // getHangxiang of 90 turns the arrow a quarter turn about its
                                    // centre.
                                    Canvas canvas = new Canvas(tmpBmp);//画布

                                    //按车辆方向旋转图标
                                    matrix.setRotate(markerData.getHangxiang(), tmpBmp.getWidth() / 2,
                                            tmpBmp.getHeight() / 2);
                                    canvas.drawBitmap(bitmap, matrix, paint);
                                    tv_full_name.setText(markerData.getUser_name());
                                    imageView.setImageBitmap(tmpBmp);
                                    // fromView turns the whole view into the marker icon, after
                                    // which both source bitmaps are recycled.
                                    descriptor = BitmapDescriptorFactory.fromView(view);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }

                                    if (tmpBmp != null && !tmpBmp.isRecycled()) {
                                        tmpBmp.recycle();
                                    }

                                } else {
                                    descriptor = BitmapDescriptorFactory.fromResource(layoutId);
                                }
                                LatLng latLng2 = new LatLng(markerData.getLat(), markerData.getLng());
                                MarkerOptions options = new MarkerOptions();
                                options.extraInfo(bundle).position(latLng2).icon(descriptor);
                                Marker currentMarker = (Marker) baiduMap.addOverlay(options);
                                // z-index 30 keeps the vehicles above the track lines at 0 and 10.
                                currentMarker.setZIndex(30);
                                //设置锚点
                                if (layoutId == 0) {
                                    // A centred anchor keeps the rotated icon on its coordinate.
                                    currentMarker.setAnchor(0.5f, 0.5f);
                                }
                                cache.put(markerData.getSim_id(), currentMarker);

                                //及时回收bitmap
                                BitmapDescriptor descriptor2 = currentMarker.getIcon();
                                if (descriptor2 != null) {
                                    Bitmap bitmap = descriptor2.getBitmap();
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                    }
                                }
                            }
                            // Stored back so the next batch can reuse these markers.
                            markerCache.put(layoutId, cache);
                            //未找到选中的车辆时默认选中第一辆
                            if (!showMarkLocal) {
                                Map.Entry<String, MarkerDataEntity> enty = data.firstEntry();
                                selectedEntity = enty.getValue();
                            }
                            // Empties the batch map that the caller built.
                            data.clear();
                            //设置当前显示的信息框及事件
                            if (pendingEntity != null) {
                                selectedEntity = pendingEntity;
                                pendingEntity = null;
                            }
                        }

                        // Runs after each batch, even a paused one: it recentres on the selection
                        // and, when isOnce is set, positions the popup and fires event 4.
                        if (selectedEntity != null && baiduMap != null && infoLayout != null) {//车辆不为空
                            LatLng pendingLat = new LatLng(selectedEntity.getLat(), selectedEntity.getLng());
                            animateToLatLng(pendingLat, baiduMap);
                            if (isOnce) {//更新信息框位置并回调事件
                                if (selectedEntity != null && infoLayout.getVisibility() == View
                                        .VISIBLE) {
                                    // ShowNavigationTask goes to the main thread with the selected
                                    // position.
                                    refreshHandler.post(new ShowNavigationTask(this, pendingLat));

                                }
                                if (mapEventListener != null) {
                                    mapEventListener.onButtonClick(4, selectedEntity);
                                }
                            }
                        }
                        // Clears the outer batch map after use.
                        datas.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        //释放锁
                        renderLatch.countDown();
                    }
                }
            }
        }
    }

    /**
     * 标记点信息框的位置回调
     */
    public interface MarkerLayoutListener {
        /**
         * The callback named in renderEntities, which stores it for the worker.
         */
        void onInfoPositioned(View view, MapViewLayoutParams params);
    }
    /**
     * 加载完成的Marker图标
     */
    public interface MarkersLoadedListener {
        void onMarkersLoaded(HashMap<String, Marker> currentMarkers);
    }

    /**
     * 信息框的显示管理类
     */
    public interface InfoLayoutListener {
        /**
         * Receives the popup and its map layout parameters each time the popup is to be placed or
         * moved.
         */
        void onInfoLaidOut(View view, MapViewLayoutParams params);
    }

    /**
     * 当前定位的地址
     */
    public interface LocationResultListener {
        void onLocated(BDLocation location);
    }

    /**
     * 关闭信息框
     */
    public interface InfoHideListener {
        void onInfoHidden();
    }

    /**
     * 百度定位监听
     */
    private class BaiduLocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Builds a log message of the fix and stops the client. Only GPS, network and offline
            // fixes reach locationCallback; error types are only logged.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            new LatLng(location.getLatitude(), location.getLongitude());
            // Stopping on the first callback makes each startLocation yield at most one fix.
            mLocationClient.stop();
            if (locationCallback != null && location != null) {
                mLocationClient.stop();
            }
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                if (locationCallback != null && location != null) {
                    locationCallback.onLocated(location);
                    mLocationClient.stop();
                }

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                if (locationCallback != null && location != null) {
                    locationCallback.onLocated(location);
                    mLocationClient.stop();
                }
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
                if (locationCallback != null && location != null) {
                    locationCallback.onLocated(location);
                    mLocationClient.stop();
                }
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            // The location description and POI list are logged for every result type.
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            LogUtil.log("BaiduLocationApiDem", sb.toString());
        }
    }

    /**
     * 广播接收者
     */
    public class Rec extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // mapEventListener must be set before any broadcast arrives, since event 5 is fired
            // before the null check.
            MarkerDataEntity markerDataEntity = (MarkerDataEntity) intent.getSerializableExtra
                    ("markerDataEntity");
            mapEventListener.onButtonClick(5, markerDataEntity);
            if (markerDataEntity != null) {
                // The popup appears at once, and the next render batch makes this vehicle the
                // selection.
                pendingEntity = markerDataEntity;
                showInfo(markerDataEntity);
                infoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 按GPS转百度坐标的偏移量反向偏移坐标
     */
    public static LatLng convertGpsToBd09(LatLng point) {

        // Converts the point from GPS to BD09, then moves it by the same offset the other way (2p
        // minus the converted value). For example, lat 30.000000 converting to 30.003000 gives
        // 29.997000.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // point待转换坐标
        converter.coord(point);
        LatLng desLatLng = converter.convert();

        double desLat = point.latitude * 2 - desLatLng.latitude;
        double desLng = point.longitude * 2 - desLatLng.longitude;

        // Rounds both coordinates half-up to 6 decimal places, working from the exact binary value
        // of each double.
        BigDecimal bd = new BigDecimal(desLat);
        desLat = bd.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        bd = new BigDecimal(desLng);
        desLng = bd.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

        LatLng nvPoint = new LatLng(desLat, desLng);
        return nvPoint;
    }
}
