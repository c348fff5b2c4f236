/*
 * Builds the HTML text of a vehicle's info bubble from a CarInfo, using per-product-type display
 * flags held in userTypeConfigs. loadUserTypeConfig starts an asynchronous request, and
 * UserTypeCallback fills that map when the reply arrives. Until then, buildInfoText falls back to
 * a default UserTypeConfig and shows a single time line. Subclasses share context and the map, and
 * call buildInfoText for the map, the marker popup and the settings screen.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;
import com.calrolix.ffb.basemapdesn.view.listener.MarkerPopupView;
import com.calrolix.ffb.desngooglemapjs.R;
import com.example.ZhongxingLib.config.UserTypeConfigRequest;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.UserTypeConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * 基础的信息获取实现类
 */

public abstract class BaseInfoPresenter extends MessagePresenter {

    /**
     * Package-private so callbacks such as UserTypeCallback can reach it; also supplies every
     * string resource and the direction text.
     */
    Context context;

    /**
     * Keyed by CarInfo product type; only UserTypeCallback adds entries, using putAll, so a later
     * reply overwrites matching keys and leaves the others in place.
     */
    HashMap<String, UserTypeConfig> userTypeConfigs = new HashMap<String, UserTypeConfig>();

    public BaseInfoPresenter(Context context){
        super();
        this.context = context;
    }

    /**
     * Escapes HTML through String.valueOf, so a null value appears as the text "null" rather than
     * throwing.
     */
    private static String html(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Formats epoch milliseconds in the device's default time zone; a new formatter per call
     * avoids sharing a SimpleDateFormat between threads.
     */
    private String formatTime(long times) {
        Date date = new Date(times);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Appends lines separated by <br/>, one per enabled flag; the order of the if blocks below
     * sets the order of lines in the bubble.
     */
    protected String buildInfoText(CarInfo carInfo) {
        StringBuilder builder = new StringBuilder();

        // Concatenating with "" turns a null state into "null", so this only skips an empty-string
        // state.
        if (!TextUtils.isEmpty(carInfo.getMotionState() + "")) {
            if ((carInfo.getMotionState() + "").equals("2")) {
                // Parses getSu() as a double and passes it with the heading to DirectionHelper,
                // giving text such as "<description>[<direction>]".
                String description = (carInfo.getMotionDescription() + "["
                        + DirectionHelper.getDirectionText(context, Double.parseDouble(carInfo.getSu()), carInfo.getHangxiang()) + "]");
                // Writes back into the CarInfo itself; the "[" test stops the direction being
                // appended again when the same object is rendered twice.
                if (!carInfo.getMotionDescription().contains("[")) {
                    carInfo.setMotionDescription(description);
                }
            }
        }
        builder.append(html(carInfo.getUser_name()));
        // The user's own location marker gets no status line.
        if (!carInfo.isMyLoc()) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_statue_map), html(carInfo
                    .getMotionDescription())));
        }

        // An unknown product type gets a freshly built UserTypeConfig instead of null, so the flag
        // checks below never dereference null.
        UserTypeConfig userTypeConfig = userTypeConfigs.get(carInfo.getProduct_type());
        if (userTypeConfig == null) {
            userTypeConfig = new UserTypeConfig();
        }
        // Each of the first five characters of the status string is a switch read by position: 0
        // ACC, 1 guard, 2 oil/electric, 3 charger, 4 door.
        String 指令值 = carInfo.getStatus();
        if (!TextUtils.isEmpty(carInfo.getDescribe()) && MarkerPopupView.showParameter) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(com.calrolix.ffb.basemapdesn.R.string.str_parameter), html(carInfo
                    .getDescribe())));
        }
        if (userTypeConfig.acc == 1) {
            builder.append("<br/>");
            // ACC shows "on" only when character 0 is "1" and the motion state is not "0"; a
            // stationary vehicle reads "off" whatever the bit says.
            builder.append(String.format(context.getString(R.string.str_acc), (指令值.substring(0, 1).equals("1")) ? (!(carInfo.getMotionState() + "").equals("0") ? context.getString(R.string.str_on)
                    : context.getString(R.string.str_off)) : context.getString(R.string.str_off)));
        }
        if (userTypeConfig.guard == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_guard),
                    (指令值.substring(1, 2).equals("1") ? context.getString(R.string.str_fortification)
                            : context.getString(R.string.str_disarm))));
        }
        if (userTypeConfig.oilElec == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_oilElec),
                    (指令值.substring(2, 3).equals("1") ? context.getString(R.string.str_on)
                            : context.getString(R.string.str_off))));
        }
        if (userTypeConfig.charger == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_charger),
                    (指令值.substring(3, 4).equals("1") ? context.getString(R.string.str_on)
                            : context.getString(R.string.str_off))));
        }
        if (userTypeConfig.door == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_door),
                    (指令值.substring(4, 5).equals("1") ? context.getString(R.string.str_on)
                            : context.getString(R.string.str_off))));
        }
        // Sixteen empty strings stand in when there is no state-number string, so indexes 0 to 15
        // below read "" and do not fail on null.
        String array[] = new String[16];
        Arrays.fill(array, "");
        if (carInfo.getStatenumber() != null) {
            // After the split, index positions follow the comma order of the state-number string:
            // 0 mileage, 1 oil, 2 weight, 3 and 11 to 13 temperatures, 4 battery, 5 power, 6
            // satellites, 7 GSM, 8 rotation, 9 vehicle, 10 lock count, 14 height, 15 signal type.
            array = carInfo.getStatenumber().split(",");
        }

        if (userTypeConfig.milNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_milNumber),
                    html(array[0])));
        }
        if (userTypeConfig.oilNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_oilNumber),
                    html(array[1])));
        }
        if (userTypeConfig.weightNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_weightNumber),
                    html(array[2])));
        }
        if (userTypeConfig.tempcNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_tempcNumber),
                    html(array[3] + "," + array[11] + "," + array[12] + "," + array[13])));
        }
        // A battery value above 100 means volts offset by 100, shown to one decimal; otherwise it
        // is a rounded percentage. For example, "112.5" becomes "12.5V" and "87.6" becomes "88%".
        if (userTypeConfig.betteryVNumber == 1) {
            builder.append("<br/>");
            String danwei = "%";
            String value = array[4];
            try {
                double beteryV = Double.parseDouble(array[4]);
                if (beteryV > 100) {
                    danwei = "V";
                    beteryV -= 100;
                    DecimalFormat df = new DecimalFormat("#0.0");// 保留一位小数
                    value = df.format(beteryV);
                } else {
                    DecimalFormat df = new DecimalFormat("#0");// 取整
                    value = df.format(beteryV);
                }
            } catch (Exception e) {
                // If parsing fails, the raw text is kept and shown with the default "%" unit.
                e.printStackTrace();
            }

            // Concatenated rather than formatted, so the resource string is used as a plain
            // prefix.
            builder.append(context.getString(R.string.str_betteryVNumber)
                    + html(value) + danwei);
        }
        if (userTypeConfig.powerVNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_powerVNumber),
                    html(array[5])));
        }
        if (userTypeConfig.gpscountNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_gpscountNumber),
                    html(array[6])));
        }
        if (userTypeConfig.gsmlevelNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_gsmlevelNumber),
                    html(array[7])));
        }
        if (userTypeConfig.Clockwise == 1) {
            builder.append("<br/>");
            // "1" at index 8 means forward; any other value means reverse.
            builder.append(String.format(context.getString(R.string.str_clockwise), array[8]
                    .equals("1") ? context.getString(R.string.com_forward) : context.getString(R.string.com_reverse)));
        }
        if (userTypeConfig.vehicle == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_vehicle_status),
                    html(array[9])));
        }
        if (userTypeConfig.lockcnt == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_lockcnt), html(array[10])));
        }
        if (userTypeConfig.heightNumber == 1) {
            builder.append("<br/>");
            builder.append(String.format(context.getString(R.string.str_heightNumber),
                    html(array[14])));
        }
        if (userTypeConfig.SignalType == 1) {
            builder.append("<br/>");
            // "0" at index 15 shows GPS; any other value shows LBS.
            builder.append(String.format(context.getString(R.string.str_signalType),
                    array[15].equals("0") ? "GPS" : "LBS"));
        }
        // gps及自己本身时间
        if (!carInfo.isMyLoc()) {

            // An empty map means no type configuration has arrived yet, so only the heartbeat time
            // is shown. Once one arrives, the heartbeat time is labelled as the signal time and
            // the system time is added as the location time.
            if (userTypeConfigs.size() == 0) {
                builder.append("<br/>");
                builder.append(String.format(
                        context.getString(R.string.str_map_time),
                        formatTime(carInfo.getHeart_time())));
            } else {
                builder.append("<br/>");
                builder.append(String.format(
                        context.getString(R.string.str_map_signal_time),
                        formatTime(carInfo.getHeart_time())));
                builder.append("<br/>");
                builder.append(String.format(
                        context.getString(R.string.str_loc_map),
                        formatTime(carInfo.getSys_time())));
            }
        }
        if (carInfo.isMore()) {
            builder.append("<br/>");
            // The three links call window.android.HtmlcallJava2 with the SIM id and action 1
            // (track), 2 (playback) or 3 (setting).
            builder.append("<div style=\" position:relative; margin:0px;padding:0px; white-space:nowrap;\" >");

            builder.append("<a style=\"color:#1c9ce4;padding-right:10px; font-weight:bold; font-size:16px; float:left; margin:0px;padding:5px;\" onclick=\"window.android.HtmlcallJava2('"
                    + carInfo.getSim_id() + "'," + 1 + ")\" >" + context.getString(R.string.str_track) + "</a>");
            builder.append("<a style=\"color:#1c9ce4;padding-right:10px; font-weight:bold; font-size:16px;float:left; margin:0px;padding:5px;\"  onclick=\"window.android.HtmlcallJava2('"
                    + carInfo.getSim_id() + "'," + 2 + ")\" >" + context.getString(R.string.str_playback) + "</a>");
            builder.append("<a style=\"color:#1c9ce4;padding-right:10px; font-weight:bold; font-size:16px; float:left; margin:0px;padding:5px;\" onclick=\"window.android.HtmlcallJava2('"
                    + carInfo.getSim_id() + "'," + 3 + ")\" >" + context.getString(R.string.str_setting) + "</a>");
            builder.append("</div>");
        }

        builder.append("</div>");
        return builder.toString();
    }

    /**
     * 加载图标配置信息
     */
    public void loadUserTypeConfig() {
        // Returns at once; the result is merged into userTypeConfigs later by UserTypeCallback,
        // and bubbles built before then use defaults.
        UserTypeConfigRequest.getUserTypeConfig(context, new UserTypeCallback(this));
    }


}
