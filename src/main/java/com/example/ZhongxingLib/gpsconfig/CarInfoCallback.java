/*
 * Decodes the device-list response with Gson through CarInfoResultTypeToken and builds one CarInfo
 * per record of the first DeviceListByCustomId. That entry's Key supplies the column index of each
 * field inside every record, which is a list of strings. Each car gets a motion state ("0" not
 * enabled or offline, "1" static, "2" moving), a description, coordinates chosen by signal type,
 * and expiry details. Any exception while decoding or converting discards the whole list and is
 * reported as DATA_ERROR.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.entity.Result;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CarInfoCallback extends ResultListener.ResultListenerAdapter {

    final Context context;
    final DataListener callback;

    CarInfoCallback(Context context, DataListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        callback.onError(reason, msg);
    }

    @Override
    public void onSuccess(String json) {

        // now is used only to log how long the conversion took.
        long now = System.currentTimeMillis();

        try {
            Gson gson = new Gson();
            Type type = new CarInfoResultTypeToken(this).getType();
            Result<List<DeviceListByCustomId>> result = gson.fromJson(json.toString(), type);
            if (result.success) {
                List<DeviceListByCustomId> deviceListByCustomIdList = new ArrayList<>();
                deviceListByCustomIdList = result.data;
                // An empty data list makes get(0) throw. The outer catch then reports DATA_ERROR.
                DeviceListByCustomId deviceListByCustomId = deviceListByCustomIdList.get(0);

                DeviceListByCustomId.Key key = deviceListByCustomId.getKey();
                List<List<String>> records_all = new ArrayList<>();
                records_all.addAll(deviceListByCustomId.getRecords());
                List<CarInfo> list = new ArrayList<>();
                for (int i = 0; i < records_all.size(); i++) {
                    CarInfo carInfo = new CarInfo();
                    List<String> c = records_all.get(i);
                    // Each Key getter returns an index into record c, and the value there is epoch
                    // milliseconds as text. A non-numeric value throws and fails the entire
                    // response, not just this car.
                    long datetime = Long.parseLong(c.get(key.getDatetime()));
                    long heartTime = Long.parseLong(c.get(key.getHeart_time()));
                    Date d_1 = new Date(datetime);
                    Date d_2 = new Date(heartTime);
                    // Formatting uses the device's default time zone. heartTime_s serves only the
                    // "not enabled" check below.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String datetime_s = sDateFormat.format(d_1);
                    String heartTime_s = sDateFormat.format(d_2);
                    long serverTime = Long.parseLong(c.get(key.getServer_time()));
                    long heart_time = Long.parseLong(c.get(key.getHeart_time()));
                    long sys_time = Long.parseLong(c.get(key.getSys_time()));
                    String statenumber = c.get(key.getStatenumber());
                    double sss = Double.parseDouble(c.get(key.getSu()));
                    String sud;
                    // A heart time of 0 formats to this exact string only under a UTC+8 default
                    // zone. In other zones, only su equal to the exact text "-9" marks the car as
                    // not enabled, so "-9.0" would not match.
                    if (heartTime_s.equals("1970-01-01 08:00:00") || c.get(key.getSu()).equals("-9")) {//未启用
                        carInfo.setMotionState("0");
                        sud = context.getString(R.string.str_isNotEnabled);
                        carInfo.setMotionDescription(sud);
                        carInfo.setEnable(false);

                    } else {
                        carInfo.setEnable(true);
                        Date date = new Date(serverTime);
                        // x is the age of the last heartbeat and y is the age of the last
                        // position, both measured against the server's clock, not the phone's.
                        long x = serverTime - heart_time;
                        long y = serverTime - datetime;
                        // For example, x = 1,800,000 ms (30 min) exceeds 1,500,000, so the car
                        // shows offline with the elapsed time appended in brackets.
                        if (x > 25 * 60 * 1000) { //超过25分钟，离线
                            carInfo.setMotionState("0");
                            sud = context.getString(R.string.str_off_line);
                            String time = NotificationPermissionHelper.formatRemainingTime(context, x);
                            sud = sud + String.format("(" + time + ")");
                        } else if (y > 5 * 60 * 1000) { //静止
                            carInfo.setMotionState("1");
                            sud = context.getString(R.string.str_static);
                            String time = NotificationPermissionHelper.formatRemainingTime(context, y);
                            sud = sud + String.format("(" + time + ")");
                        } else {
                            // When both the heartbeat and the position are fresh, speed decides
                            // the state. For example, su "12.5" gives "12.50km/h", while su 5 or
                            // less gives static.
                            if (sss > 5) { //运动
                                carInfo.setMotionState("2");
                                DecimalFormat df = new DecimalFormat("#0.00");
                                sud = df.format(Double.parseDouble(c.get(key.getSu()))) + "km/h";
                            } else {//静止
                                carInfo.setMotionState("1");
                                sud = context.getString(R.string.str_static);
                                if (y >= 5 * 60 * 1000) {
                                    String time = NotificationPermissionHelper.formatRemainingTime(context, y);
                                    sud = sud + String.format("(" + time + ")");
                                }
                            }
                        }
                        carInfo.setMotionDescription(sud);
                    }
                    double lat, lng;
                    String signalType;
                    // The value is parsed as a double and truncated, so "16.0" also selects LBS. A
                    // statenumber with fewer than 16 comma fields throws and fails the whole list.
                    if ((int) Double.parseDouble(statenumber.split(",")[15]) == 16) {  //第15项为16表示LBS信号
                        lat = Double.parseDouble(c.get(key.getLweidu()));
                        lng = Double.parseDouble(c.get(key.getLjingdu()));
                        signalType = "LBS";
                    } else {
                        lat = Double.parseDouble(c.get(key.getWeidu()));
                        lng = Double.parseDouble(c.get(key.getJingdu()));
                        signalType = "GPS";
                    }

                    // This block has its own catch. A missing or non-numeric expire date only
                    // marks this car expired and leaves its description and left text as already
                    // set.
                    try {
                        long ext1 = Long.parseLong(c.get(key.getExpire_date()));
                        // ext_d is the number of milliseconds left before expiry, by server time.
                        long ext_d = ext1 - Long.parseLong(c.get(key.getServer_time()));
                        // Cars that are not enabled are never flagged expired here, even when past
                        // their expiry date.
                        if (ext_d <= 0 && carInfo.isEnable()) {
                            carInfo.setExpire(true);
                            carInfo.setMotionDescription(context.getString(R.string.str_expired));
                            carInfo.setLeft("");
                        } else {
                            carInfo.setExpire(false);
                            // The limit is 604,800,000 ms (7 days), which fits in int arithmetic.
                            // For example, ext_d of two days produces a formatted remaining-time
                            // text, while eight days leaves it empty.
                            if (ext_d > 7 * 24 * 60 * 60 * 1000 || !carInfo.isEnable()) {
                                carInfo.setLeft("");
                            } else {
                                String remainedTime = NotificationPermissionHelper.formatDuration(ext_d, true);
                                String s = String.format(context.getString(R.string.str_left_time), remainedTime);
                                carInfo.setLeft(s);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        carInfo.setExpire(true);
                    }

                    carInfo.setServer_time(serverTime);
                    carInfo.setDescribe(c.get(key.getDescribe()));
                    carInfo.setSys_time(sys_time);
                    carInfo.setDatetime(datetime);
                    carInfo.setSetSignalType(signalType);
                    carInfo.setUser_name(c.get(key.getUser_name()));
                    // The icon type is drawn again on every refresh, giving a value from 40 to 49.
                    int type1 = CarInfoManager.randomIconType();
                    String type_car = "" + type1;
                    carInfo.setIconType(type_car);
                    carInfo.setLng(lng);
                    carInfo.setLat(lat);
                    carInfo.setHangxiang(Float.parseFloat(c.get(key.getHangxiang())));
                    DecimalFormat df2 = new DecimalFormat("#0.00");
                    // For example, "87.5" becomes "87.50%".
                    carInfo.setElectric(df2.format(Double.parseDouble(c.get(key.getElectric()))) + "%");
                    carInfo.setSim_id(c.get(key.getSim_id()));
                    carInfo.setUser_id(c.get(key.getUser_id()));
                    carInfo.setHeart_time(heart_time);
                    carInfo.setProduct_type(c.get(key.getProduct_type()));
                    carInfo.setStatus(c.get(key.getStatus()));
                    carInfo.setStatenumber(c.get(key.getStatenumber()));
                    // su is stored in the double's text form, so "12" becomes "12.0".
                    carInfo.setSu(String.valueOf(sss));
                    list.add(carInfo);
                }

                long userfulTime = System.currentTimeMillis() - now;
                LogUtil.log("userfulTime", userfulTime + "");

                // The listener receives the list only after every record has converted
                // successfully.
                callback.onList(list);
            } else {
                String errCode = result.errorCode;
                String s = ErrorCodeUtils.getErrorMessage(context, errCode);
                if (TextUtils.isEmpty(s)) {
                    s = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                }
                onError(NetworkReasonEnums.RETURNFALSE, s);
            }
        } catch (Exception e) {
            // This catches any exception, including index, number-format and null errors from the
            // loop, not just JSON errors.
            onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}
