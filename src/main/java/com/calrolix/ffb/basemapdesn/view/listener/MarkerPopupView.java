/*
 * Fills a single vertical LinearLayout with the content of a map popup. createView must run first
 * to create that container. Then showProvider or showMarker clears it and fills it with rows for
 * one service provider or one marker. Marker rows are switched on by the BMUserTypeConfig
 * registered for the marker's product type. Each row takes its value from a character of the
 * status string or a comma-separated field of the state-number string. Button and address clicks
 * go through small listener classes that call the listener given to setListener. The address
 * TextView is created once and reused across calls.
 */
package com.calrolix.ffb.basemapdesn.view.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.R;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.entity.ServiceProvider;
import com.calrolix.ffb.basemapdesn.utils.AddressLoader;
import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;
import com.calrolix.ffb.basemapdesn.view.AddressListener;
import com.calrolix.ffb.basemapdesn.view.MarkerInfoListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MarkerPopupView {

    /**
     * This is static, so it switches the state row for every popup. showMarker also hides that row
     * for the user's own location.
     */
    public static boolean showStatus = true;
    /**
     * This static switch controls the parameter row for all popups. The row also needs a non-empty
     * describe value.
     */
    public static boolean showParameter = true;

    //图标资源
    private static final int[] ARROW_ICONS = {
            R.drawable.arrow_drive,
            R.drawable.arrow_offline,
            R.drawable.arrow_online,
            R.drawable.boder
    };
    /**
     * createView creates the container, and each show call clears and refills it. Both show
     * methods need createView to have run first.
     */
    private LinearLayout container = null;
    private DisplayImageOptions imageOptions = null;
    private ImageLoader imageLoader = null;

    /**
     * Used for most rows; the time rows set white directly.
     */
    private int textColor = Color.WHITE;

    /**
     * Keyed by product type. A type with no entry falls back to a default-constructed config.
     * Whether the map is empty also decides which time rows appear.
     */
    HashMap<String, BMUserTypeConfig> configs = new HashMap<>();

    /**
     * This is package-private so the listener classes can read it at click time. While it is null,
     * all popup clicks are ignored.
     */
    MarkerInfoListener listener;

    /**
     * Created on the first showMarker and kept, so text loaded for an earlier marker stays until
     * it is replaced.
     */
    TextView addrView;

    /**
     * As a side effect, this clears the container before each show. It returns full-size row
     * params with 5px side margins, centred horizontally.
     */
    private LinearLayout.LayoutParams buildParams() {
        container.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /**
     * Turns epoch milliseconds into "yyyy-MM-dd HH:mm:ss" in the default time zone, using a new
     * formatter on each call.
     */
    private  String formatTime(long time)
    {
        Date date = new Date(time);
        SimpleDateFormat outlSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  outlSimpleDateFormat.format(date);
    }

    /**
     * -1 selects the default location_tips background.
     */
    public LinearLayout createView(Context context) {
        createView(context, -1);
        return container;
    }

    public LinearLayout createView(Context context, int resId) {
        // The container and its rows are built on the application context, not the caller's.
        context = context.getApplicationContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = 5;
        params.bottomMargin = 5;
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.gravity = Gravity.CENTER;

        container = new LinearLayout(context);
        container.setClipChildren(false);
        container.setClipToPadding(false);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        // -1 is the sentinel for "no custom background"; any other value is used as a drawable
        // resource id.
        if (resId == -1) {
            container.setBackgroundResource(R.drawable.location_tips);
        } else {
            container.setBackgroundResource(resId);
        }
        return container;
    }

    /**
     * 创建服务提供商弹窗
     *
     * @param c 上下文
     * @param provider 内容
     */
    public void showProvider(Context c, ServiceProvider provider) {
        LinearLayout.LayoutParams params = buildParams();
        // The tag lets whoever holds the container read back which provider it shows.
        container.setTag(provider);

        View layout = LayoutInflater.from(c).inflate(
                R.layout.pop_franchisee, null);

        ImageView im_shop_picture = (ImageView) layout
                .findViewById(R.id.im_shop_picture);
        TextView tv_shop_name = (TextView) layout
                .findViewById(R.id.tv_shop_name);
        TextView tv_shop_tel = (TextView) layout
                .findViewById(R.id.tv_shop_tel);
        TextView tv_shop_addr = (TextView) layout
                .findViewById(R.id.tv_shop_addr);
        Button btn_call_phone = (Button) layout
                .findViewById(R.id.btn_call_phone);
        Button btn_onekey_tofind = (Button) layout
                .findViewById(R.id.btn_onekey_tofind);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(c));
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.im_picture_loading)
                .showImageForEmptyUri(R.drawable.im_picture_loading)
                .showImageOnFail(R.drawable.im_picture_loading)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisc(true).build();
        // The loading drawable is shown while loading, for an empty URI and on failure. Loaded
        // images are cached in memory and on disc.
        imageLoader.displayImage(provider.getFacadePic(), im_shop_picture,imageOptions);//网络图片显示

        tv_shop_name.setText(provider.getFranchiseeName());
        tv_shop_tel.setText(String.format(
                c.getString(R.string.str_shop_tel),
                provider.getLinkNumber()));
        tv_shop_addr.setText(String.format(
                c.getString(R.string.str_shop_addr),
                provider.getAddress()));
        // CallCancelListener handles the call button. ProviderClickListener reports index 1 for
        // the find button.
        btn_call_phone.setOnClickListener(new CallCancelListener(this, provider, c));
        btn_onekey_tofind.setOnClickListener(new ProviderClickListener(this, provider));


        // The provider popup is one inflated layout, not separate rows.
        container.addView(layout, params);

    }


    /**
     * 创建标注弹窗详情
     *
     * @param c 上下文
     * @param entity 内容
     */
    public void showMarker(Context c, boolean isNeedLoadAddress, MarkerDataEntity entity, AddressListener listener) {
        // All rows below are created on the application context.
        c = c.getApplicationContext();
        LinearLayout.LayoutParams params = buildParams();
        container.setTag(entity);
        // Motion state "2" appends the direction text in brackets to the description. That text is
        // computed from the speed, parsed as a double, and from the heading.
        if (!TextUtils.isEmpty(entity.getMotionState())
                && entity.getMotionState().equals("2")) {
            String tmp = entity.getMotionDescription() + "[" + DirectionHelper.getDirectionText(c, Double.parseDouble(entity.getSu()), entity.getHangxiang()) + "]";

            // The "[" check stops a second suffix when the same entity is shown again, so "X"
            // becomes "X[dir]" once, not "X[dir][dir]".
            if (!entity.getMotionDescription().contains("[")) {
                entity.setMotionDescription(tmp);
            }
        }
        //用户名称---1
        TextView user_name = new TextView(c);
        user_name.setText(entity.getUser_name());
        user_name.setTextColor(textColor);
        container.addView(user_name, params);

        //自己不显示状态
        //状态---2
        if (!entity.isMyLoc() && showStatus) {
            TextView tv_state = new TextView(c);
            tv_state.setText(String.format(c.getString(R.string.str_statue_map), entity.getMotionDescription()));
            tv_state.setTextColor(textColor);
            container.addView(tv_state, params);
        }

        if (!TextUtils.isEmpty(entity.getDescribe()) && showParameter) {
            TextView describe = new TextView(c);
            describe.setText(String.format(c.getString(R.string.str_parameter), entity.getDescribe()));
            describe.setTextColor(textColor);
            container.addView(describe, params);
        }

        //按产品类型取显示配置
        BMUserTypeConfig config;
        // A product type with no registered config gets a default BMUserTypeConfig, and rows are
        // shown only where its flags equal 1.
        if (configs.get(entity.getProduct_type()) == null) {
            config = new BMUserTypeConfig();
        } else {
            config = configs.get(entity.getProduct_type());
        }
        // status is read by character position: 0 ACC, 1 guard, 2 oil way, 3 charger, 4 door, 6
        // main power, where "1" means on, fortified or connected. Each enabled row needs the
        // string to reach the position it reads.
        String status = entity.getStatus();

        //ACC状态
        if (config.acc == 1) {
            TextView acc = new TextView(c);
            // ACC shows on only when the first character is "1" and the motion state isn't "0".
            // For example, status "1000000" with motion state "0" shows off.
            acc.setText(String.format(c.getString(R.string.str_acc), c.getString((status.substring(0, 1).equals("1") && !entity.getMotionState().equals("0")) ? R.string.str_on : R.string.str_off)));
            acc.setTextColor(textColor);
            container.addView(acc, params);
        }
        //设防状态
        if (config.guard == 1) {
            TextView secure = new TextView(c);
            secure.setText(String.format(c.getString(R.string.str_guard), c.getString(status.substring(1, 2).equals("1") ? R.string.str_fortification : R.string.str_disarm)));
            secure.setTextColor(textColor);
            container.addView(secure, params);
        }
        if (config.latlngNumber == 1) {
            TextView latlng = new TextView(c);
            // Longitude is passed to the format first, then latitude.
            latlng.setText(String.format(c.getString(R.string.basemapdesn_lat_lon), entity.getLng() + "", entity.getLat() + ""));
            latlng.setTextColor(textColor);
            container.addView(latlng, params);
        }

        //油路和主电源状态
        if (config.oilElec == 1) {
            TextView oilElec = new TextView(c);
            // Oil way (position 2) and main power (position 6) share one row, joined by a comma.
            String oilWay = String.format(
                    c.getString(R.string.str_oil_way),
                    String.format(c.getString(status.substring(2, 3).equals("1") ? R.string.str_connect
                            : R.string.str_to_break_off)));
            String mainPower = String.format(
                    c.getString(R.string.str_the_main_power),
                    String.format(c.getString(status.substring(6, 7).equals("1") ? R.string.str_connect
                            : R.string.str_to_break_off)));
            oilElec.setText(String.format(c.getString(R.string.str_oilElec), oilWay + "," + mainPower));
            oilElec.setTextColor(textColor);
            container.addView(oilElec, params);
        }

        if (config.charger == 1) {
            //充电状态，电源----3
            TextView charger = new TextView(c);
            charger.setText(String.format(c.getString(R.string.str_charger), c.getString(status.substring(3, 4).equals("1") ? R.string.str_on : R.string.str_off)));
            charger.setTextColor(textColor);
            container.addView(charger, params);
        }

        if (config.door == 1) {
            //开关门状态 ----4
            TextView door = new TextView(c);
            door.setText(String.format(c.getString(R.string.str_door), c.getString(status.substring(4, 5).equals("1") ? R.string.str_on : R.string.str_off)));
            door.setTextColor(textColor);
            container.addView(door, params);
        }

        // When statenumber is null, sts stays empty.
        String statenumber = entity.getStatenumber();
        String[] sts = new String[]{};
        if (statenumber != null) {
            // split drops trailing empty strings, so "5,3,," gives two fields, not four. Each
            // enabled row below needs sts to reach the index it reads.
            sts = entity.getStatenumber().split(",");
        }
        //里程 ---5
        if (config.milNumber == 1) {
            TextView tv_mil = new TextView(c);
            tv_mil.setText(String.format(
                    c.getString(R.string.str_milNumber),
                    sts[0]));
            tv_mil.setTextColor(textColor);
            container.addView(tv_mil, params);
        }

        if (config.oilNumber == 1) {
            //油量 ---6
            TextView tv_oinNumber = new TextView(c);
            tv_oinNumber.setText(String.format(
                    c.getString(R.string.str_oilNumber),
                    sts[1]));
            tv_oinNumber.setTextColor(textColor);
            container.addView(tv_oinNumber, params);
        }

        if (config.weightNumber == 1) {
            //重量 ---7
            TextView tv_weightNumber = new TextView(c);
            tv_weightNumber.setText(String.format(
                    c.getString(R.string.str_weightNumber),
                    sts[2]));
            tv_weightNumber.setTextColor(textColor);
            container.addView(tv_weightNumber, params);
        }

        if (config.tempcNumber == 1) {
            //温度 ---8
            TextView tv_oinNumber = new TextView(c);
            tv_oinNumber.setText(String.format(
                    c.getString(R.string.str_tempcNumber),
                    sts[3] + "," + sts[11] + "," + sts[12] + "," + sts[13]));
            tv_oinNumber.setTextColor(textColor);
            container.addView(tv_oinNumber, params);
        }

        if (config.betteryVNumber == 1) {
            //内部电压 ---9
            TextView tv_betteryVNumber = new TextView(c);
            // Field 4 uses two encodings. Values above 100 are volts offset by 100, shown with one
            // decimal. Other values are a percentage, rounded to a whole number.
            String num = sts[4];
            String power = "%";
            try {
                double number = Double.parseDouble(num);

                // For example, "112.34" becomes 12.34 and shows as "12.3V", while "85.6" shows as
                // "86%".
                if (number > 100) {
                    power = "V";
                    DecimalFormat df = new DecimalFormat("#0.0");
                    num = df.format(number - 100);
                } else {
                    DecimalFormat df = new DecimalFormat("#0");
                    num = df.format(number);
                }

            } catch (Exception ex) {
                // A non-numeric value keeps its raw text and is still followed by "%".
                ex.printStackTrace();
            }
            tv_betteryVNumber.setText(c.getString(R.string.str_betteryVNumber)
                    + num + power);
            tv_betteryVNumber.setTextColor(textColor);
            container.addView(tv_betteryVNumber, params);
        }

        if (config.powerVNumber == 1) {
            //外部电压 ---10
            TextView tv_powerVNumber = new TextView(c);
            tv_powerVNumber.setText(String.format(
                    c.getString(R.string.str_powerVNumber),
                    sts[5]));
            tv_powerVNumber.setTextColor(textColor);
            container.addView(tv_powerVNumber, params);
        }

        if (config.gpscountNumber == 1) {
            //星数 ---11
            TextView tv_gpscountNumber = new TextView(c);
            tv_gpscountNumber.setText(String.format(
                    c.getString(R.string.str_gpscountNumber),
                    sts[6]));
            tv_gpscountNumber.setTextColor(textColor);
            container.addView(tv_gpscountNumber, params);
        }

        if (config.gsmlevelNumber == 1) {
            //信号强度（gsm基站数） ---12
            TextView tv_gsmlevelNumber = new TextView(c);
            tv_gsmlevelNumber.setText(String.format(
                    c.getString(R.string.str_gsmlevelNumber),
                    sts[7]));
            tv_gsmlevelNumber.setTextColor(textColor);
            container.addView(tv_gsmlevelNumber, params);
        }

        //转动方向 ---13
        if (config.Clockwise == 1) {
            TextView tv_clockwise = new TextView(c);
            tv_clockwise.setText(String.format(
                    c.getString(R.string.str_clockwise),
                    c.getString(sts[8].equals("1") ? R.string.com_forward
                            : R.string.com_reverse)));
            tv_clockwise.setTextColor(textColor);
            container.addView(tv_clockwise, params);
        }
        // 车辆状态 ---13
        if (config.vehicle == 1) {
            TextView tv_clockwise = new TextView(c);
            tv_clockwise.setText(String.format(
                    c.getString(R.string.str_vehicle_status),
                    sts[9]));
            tv_clockwise.setTextColor(textColor);
            container.addView(tv_clockwise, params);
        }

        if (config.lockcnt == 1) {
            //锁数
            TextView tv_lockcnt = new TextView(c);
            tv_lockcnt.setText(String.format(
                    c.getString(R.string.str_lockcnt),
                    sts[10]));
            tv_lockcnt.setTextColor(textColor);
            container.addView(tv_lockcnt, params);
        }

        if (config.heightNumber == 1) {
            //海拔
            TextView tv_height = new TextView(c);
            tv_height.setText(String.format(
                    c.getString(R.string.str_heightNumber),
                    sts[14]));
            tv_height.setTextColor(textColor);
            container.addView(tv_height, params);
        }

        if (config.SignalType == 1) {
            //信号类型(北斗/wifi/lbs)
            TextView tv_loc_type = new TextView(c);
            // In field 15, "0" maps to the Beidou string resource, "1" to WIFI and "16" to LBS.
            // Every other value shows as Unknown.
            String locType = sts[15];
            if (locType.equals("0")) {
                locType = c.getString(R.string.com_loc_type_beidou);
            } else if (locType.equals("1")) {
                locType = "WIFI";

            } else if (locType.equals("16")) {
                locType = "LBS";
            } else {
                locType = "Unknown";
            }

            tv_loc_type.setText(String.format(
                    c.getString(R.string.str_signalType),
                    locType));
            tv_loc_type.setTextColor(textColor);
            container.addView(tv_loc_type, params);
        }


        //自己不显示定位时间
        if (!entity.isMyLoc()) {
            //定位时间
            TextView loctime = new TextView(c);
            loctime.setTextColor(Color.WHITE);

            // The row is added before its text is set. Its place in the popup depends only on the
            // order of addView calls.
            container.addView(loctime, params);

            //无配置且不显示心跳时间时，不显示系统时间
            if (configs.size() == 0 && !entity.isShowHeartTime()) {
                loctime.setText(String.format(c.getString(R.string.str_map_time), formatTime(entity.getHeart_time())));
            } else {
                loctime.setText(String.format(c.getString(R.string.str_map_signal_time), formatTime(entity.getHeart_time())));

                TextView sys_time = new TextView(c);
                sys_time.setText(String.format(c.getString(R.string.str_loc_map), formatTime(entity.getSys_time())));
                sys_time.setTextColor(Color.WHITE);

                container.addView(sys_time, params);
            }
        }

        //地址视图只创建一次
        if (addrView == null) {
            addrView = new TextView(c);
            addrView.setTextColor(textColor);
            addrView.setTag(0);
        }


        if (entity.isShowAddr()) {
            // When loading is skipped, the reused view is shown with whatever text it already
            // holds.
            if (isNeedLoadAddress) {
                AddressLoader.loadAddressView(c, entity.getLat(), entity.getLng(), addrView, listener);
            }
            // buildParams already removed all children from this container, so the reused view
            // isn't still attached here.
            container.addView(addrView, params);
        }


        addrView.setOnClickListener(null);
        // The button row and the address click are set only for entities that ask for more.
        if (entity.isMore()) {
            LinearLayout bt_layout = new LinearLayout(c);
            bt_layout.setLayoutParams(params);
            bt_layout.setOrientation(LinearLayout.HORIZONTAL);

            // Weight 1 on each button makes them share the row width equally.
            LinearLayout.LayoutParams p_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            p_params.topMargin = 0;
            p_params.bottomMargin = 0;
            p_params.leftMargin = 0;
            p_params.rightMargin = 0;
            p_params.gravity = Gravity.CENTER_HORIZONTAL;
            p_params.weight = 1;

            //扩展按钮
            TreeMap<Integer, String> treeMaps = new TreeMap<Integer, String>();
            if (entity.getExpansionMarkerData() != null && entity.getExpansionMarkerData().treeMap.size() > 0) {
                treeMaps.putAll(entity.getExpansionMarkerData().treeMap);
            } else {
                //默认按钮：轨迹、回放、设置
                treeMaps.put(1, String.format("%s", c.getString(R.string.str_track)));
                treeMaps.put(2, String.format("%s", c.getString(R.string.str_playback)));
                treeMaps.put(3, String.format("%s", c.getString(R.string.str_setting)));
            }

            for (Map.Entry<Integer, String> map : treeMaps.entrySet()) {
                final int index = map.getKey();
                String value = map.getValue();


                Button bt_track = new Button(c);
                bt_track.setText(value);
                bt_track.setTextColor(textColor);
                bt_track.setBackgroundResource(R.drawable.boder);
                bt_track.setTextSize(20);
                bt_track.setTag(1);

                bt_layout.addView(bt_track, p_params);

                // Each button gets its own listener, which captures its key and the current
                // entity.
                bt_track.setOnClickListener(new MarkerClickListener(this, index, entity));
            }

            container.addView(bt_layout, params);

            // Address clicks report index 0, below the default button keys.
            InfoClickListener markerClick = new InfoClickListener(this, entity);
            // Only set when isMore. Because addrView is reused, the listener is cleared on every
            // show before this.
            addrView.setOnClickListener(markerClick);
        }
    }

    /**
     * This is read when a click happens, so it also affects popups that are already built.
     */
    public void setListener(MarkerInfoListener l) {
        listener = l;
    }


    /**
     * Merges the new configs into the map, and a repeated product type replaces the earlier
     * config. Any non-empty map also switches showMarker to the two-row time display.
     */
    public void addConfigs(HashMap<String, BMUserTypeConfig> c) {
        configs.putAll(c);
    }
}
