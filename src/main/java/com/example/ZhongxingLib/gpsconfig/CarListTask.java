/*
 * Parses a vehicle-list JSON reply into Result<List<DeviceListByCustomId>>. Each record row is a
 * list of strings whose column positions come from the Key object, and each row is turned into a
 * CarInfo with motion state, coordinates, expiry text and an alphabet sort letter. The cars are
 * collected into a full list, a map-ready list, a TreeMap and a HashMap keyed by sim id. These
 * collections are stored back on the first DeviceListByCustomId, which is delivered through
 * onList. Server failures and any exception go to onError instead. The task runs on the thread
 * that CarListLoader starts, so both callbacks arrive off the main thread.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.entity.Result;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtils;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;
import com.example.ZhongxingLib.utils.PinyinConverter;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 车辆列表数据请求的异步任务
 *
 */
final class CarListTask implements Runnable {

    /**
     * Raw JSON body of the vehicle-list request.
     */
    final String responseJson;

    final Context context;

    /**
     * Receives the one-element list holding the enriched DeviceListByCustomId, or an error.
     */
    final DataListener callback;

    CarListTask(String responseJson, Context context, DataListener callback) {
        this.responseJson = responseJson;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {

            // The converter is fetched once and reused for every row's name below.
            PinyinConverter pinyinConverter = PinyinConverter.getInstance();

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full generic type
            // Result<List<DeviceListByCustomId>> available to Gson at runtime.
            Type typeSoldAilnfo = new TypeToken<Result<List<DeviceListByCustomId>>>() {
            }.getType();
            Result<List<DeviceListByCustomId>> result = gson.fromJson(responseJson.toString(), typeSoldAilnfo);
            // A null result or a missing data field throws here or below and ends in the outer
            // catch as DATA_ERROR.
            if (result.success) {

                List<CarInfo> carInfos = new ArrayList<CarInfo>();
                List<DeviceListByCustomId> homeDataInfoList = result.data;
                // Only the first element is used. An empty data list throws and is reported as
                // DATA_ERROR.
                DeviceListByCustomId homeDataInfo = homeDataInfoList.get(0);
                // Key holds the column index of each field within a record row; every key.getX()
                // below is passed to List.get as such an index.
                DeviceListByCustomId.Key key = homeDataInfo.getKey();
                List<DeviceListByCustomId.Groups> groups = homeDataInfo.getGroups();
                // Inserts a group with id "0" and the localized default name at position 0 of the
                // parsed group list itself, so it always comes first.
                DeviceListByCustomId.Groups defauleGroup = new DeviceListByCustomId.Groups();
                defauleGroup.setId("0");
                defauleGroup.setName(context.getString(R.string.str_default));
                groups.add(0, defauleGroup);
                List<List<String>> cars = homeDataInfo.getRecords();
                List<CarInfo> carInfoList = new ArrayList<CarInfo>();
                List<CarInfo> moreCarToMap = new ArrayList<CarInfo>();
                // The TreeMap orders cars by sim id string. In both maps a repeated sim id keeps
                // only the later car.
                TreeMap<String, CarInfo> treeMapCarInfos = new TreeMap<String, CarInfo>();
                int size = cars.size();
                HashMap<String, CarInfo> carInfoHashMap = new HashMap<String, CarInfo>();
                for (int i = 0; i < size; i++) {
                    CarInfo carInfo = new CarInfo();

                    List<String> carInfoStrgins = cars.get(i);
                    // Time columns hold millisecond values as decimal text. One unparsable value
                    // aborts the whole list with DATA_ERROR.
                    long datetime = Long.parseLong(carInfoStrgins.get(key.getDatetime()));
                    long heartime = Long.parseLong(carInfoStrgins.get(key.getHeart_time()));
                    Date date_datetime = new Date(datetime);
                    Date date_heartime = new Date(heartime);
                    // Uses the device's default time zone; only the heart-time string is compared
                    // below.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    simpleDateFormat.format(date_datetime);
                    String noDateNewHeartTimeString = simpleDateFormat.format(date_heartime);
                    //SERVER_TIME
                    long newTime = Long.parseLong(carInfoStrgins.get(key.getServer_time()));
                    long newHeartTime = Long.parseLong(carInfoStrgins.get(key.getHeart_time()));

                    Long.parseLong(carInfoStrgins.get(key.getSys_time()));

                    double v = Double.parseDouble(carInfoStrgins.get(key.getSu()));

                    // Time since the last heartbeat. For example, server time 2,000,000 and heart
                    // time 200,000 give 1,800,000 ms, which is 30 minutes.
                    long overLineTime = newTime - newHeartTime;

                    // In a UTC+8 default time zone, a heart time of 0 formats to exactly this
                    // string. Either this string or an su column of exactly "-9" marks the car as
                    // not enabled, with state "0" and the heartbeat gap as its time.
                    if (noDateNewHeartTimeString.equals("1970-01-01 08:00:00") || carInfoStrgins.get(key.getSu()).equals("-9")) {
                        carInfo.setMotionState("0");
                        carInfo.setMotionDescription(context.getString(R.string.str_isNotEnabled));
                        carInfo.setEnable(false);
                        carInfo.setTotleTime(overLineTime);
                        String totleTimeString = NotificationPermissionHelper.formatRemainingTime(context, overLineTime);
                        String totleTimeDesc = totleTimeString;
                        carInfo.setTotleTimeDescription(totleTimeDesc);
                    } else {
                        carInfo.setEnable(true);
                        Date date = new Date(newTime);
                        // A gap over 1,500,000 ms (25 minutes) counts as offline with state "0".
                        // The 30-minute example above takes this branch, and its text reads
                        // offline followed by the formatted gap.
                        if (overLineTime > 1000 * 60 * 25) {
                            carInfo.setMotionState("0");
                            carInfo.setTotleTime(overLineTime);
                            String totleTimeString = NotificationPermissionHelper.formatRemainingTime(context, overLineTime);
                            carInfo.setMotionDescription(context.getString(R.string.str_off_line) + "(" + totleTimeString + ")");
                            String totleTimeDesc = context.getString(R.string.str_off_line) + "\n" + totleTimeString;
                            carInfo.setTotleTimeDescription(totleTimeDesc);
                        } else {
                            // Time since the last position report. Above 300,000 ms (5 minutes)
                            // the car is stationary with state "1" and that duration is shown.
                            long l = newTime - datetime;
                            if (l > 1000 * 60 * 5) {
                                carInfo.setMotionState("1");
                                carInfo.setTotleTime(l);
                                String totleTimeString = NotificationPermissionHelper.formatRemainingTime(context, l);
                                carInfo.setMotionDescription(context.getString(R.string.str_static) + "(" + totleTimeString + ")");
                                String totleTimeDesc = context.getString(R.string.str_static) + "\n" + totleTimeString;
                                carInfo.setTotleTimeDescription(totleTimeDesc);
                            } else {
                                // With recent data and a speed above 5, the car is moving with
                                // state "2". For example, su "85.5" gives "85.50km/h" under the
                                // fast label, 130 gives the over-speed label, and 40 gives
                                // driving. This branch sets no total time.
                                if (v > 5) {
                                    carInfo.setMotionState("2");
                                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                                    double v1 = Double.parseDouble(carInfoStrgins.get(key.getSu()));
                                    String descString = decimalFormat.format(v1) + "km/h";
                                    carInfo.setMotionDescription(descString);
                                    String totleTimeDesc;
                                    // 80-120之间为快速，高于120为超速
                                    if (v1 >= 80 && v1 < 120) {
                                        totleTimeDesc = context.getString(R.string.str_fast) + "\n" + descString;
                                    } else if (v1 >= 120) {
                                        totleTimeDesc = context.getString(R.string.str_over_speed_statu) + "\n" + descString;
                                    } else {
                                        totleTimeDesc = context.getString(R.string.str_driving) + "\n" + descString;
                                    }
                                    carInfo.setTotleTimeDescription(totleTimeDesc);

                                } else {
                                    String totleTimeDesc;
                                    carInfo.setTotleTime(l);
                                    // Here l is at most 300,000, so the duration text appears only
                                    // when l equals 300,000 exactly. Otherwise the description is
                                    // just the static label.
                                    if (l >= 1000 * 60 * 5) {
                                        String totleTimeString = NotificationPermissionHelper.formatRemainingTime(context, l);
                                        totleTimeDesc = totleTimeString;
                                    } else {
                                        totleTimeDesc = "";
                                    }
                                    carInfo.setTotleTimeDescription(context.getString(R.string.str_static) + "\n" + totleTimeDesc);
                                    carInfo.setMotionState("1");
                                    carInfo.setMotionDescription(TextUtils.isEmpty(totleTimeDesc) ? context.getString(R.string.str_static) : context.getString(R.string.str_static) + "(" + totleTimeDesc + ")");
                                }
                            }
                        }
                    }


                    boolean LW;
                    // The Statenumber column is a comma-separated string, and its sixteenth field
                    // (index 15) chooses the coordinate source. A value that truncates to 16, such
                    // as "16" or "16.7", uses the LBS latitude and longitude columns; any other
                    // value uses the GPS columns. Fewer than 16 fields throws and fails the whole
                    // list.
                    double l = Double.parseDouble(carInfoStrgins.get(key.getStatenumber()).split(",")[15]);
                    if ((int) l == 16) {
                        LW = true;
                    } else {
                        LW = false;
                    }
                    double lat;
                    double lng;
                    String signal;
                    if (LW) {
                        lat = Double.parseDouble(carInfoStrgins.get(key.getLweidu()));
                        lng = Double.parseDouble(carInfoStrgins.get(key.getLjingdu()));
                        signal = "LBS";
                    } else {
                        lat = Double.parseDouble(carInfoStrgins.get(key.getWeidu()));
                        lng = Double.parseDouble(carInfoStrgins.get(key.getJingdu()));
                        signal = "GPS";
                    }


                    // Raw column values are copied onto the CarInfo. Numeric columns are parsed
                    // again here, so a bad number in any of them also aborts the list.
                    carInfo.setSys_time(Long.parseLong(carInfoStrgins.get(key.getSys_time())));
                    carInfo.setUser_name(carInfoStrgins.get(key.getUser_name()));
                    carInfo.setDescribe(carInfoStrgins.get(key.getDescribe()));
                    carInfo.setLat(lat);
                    carInfo.setLng(lng);
                    carInfo.setDatetime(Long.parseLong(carInfoStrgins.get(key.getDatetime())));
                    carInfo.setHeart_time(Long.parseLong(carInfoStrgins.get(key.getHeart_time())));
                    carInfo.setSu(carInfoStrgins.get(key.getSu()));
                    carInfo.setHangxiang(Float.parseFloat(carInfoStrgins.get(key.getHangxiang())));
                    carInfo.setSim_id(carInfoStrgins.get(key.getSim_id()));
                    carInfo.setUser_id(carInfoStrgins.get(key.getUser_id()));
                    carInfo.setSale_type(carInfoStrgins.get(key.getSale_type()));
                    carInfo.setIconType(carInfoStrgins.get(key.getIconType()));
                    carInfo.setServer_time(Long.parseLong(carInfoStrgins.get(key.getServer_time())));
                    carInfo.setProduct_type(carInfoStrgins.get(key.getProduct_type()));
                    carInfo.setExpire_date(carInfoStrgins.get(key.getExpire_date()));
                    carInfo.setGroup_id(carInfoStrgins.get(key.getGroup_id()));
                    carInfo.setSetSignalType(signal);
                    //电量
                    carInfo.setElectric(carInfoStrgins.get(key.getElectric())+"%");
                    // The same status column is stored in both setStatuses and setStatus.
                    carInfo.setStatuses(carInfoStrgins.get(key.getStatus()));
                    carInfo.setStatus(carInfoStrgins.get(key.getStatus()));
                    carInfo.setStatenumber(carInfoStrgins.get(key.getStatenumber()));

                    // The inner try keeps a non-numeric expire date from failing the whole list;
                    // only that car is affected. The remaining time is expire_date minus
                    // server_time in milliseconds.
                    try {
                        long expireTime = Long.parseLong(carInfoStrgins.get(key.getExpire_date())) - Long.parseLong(carInfoStrgins.get(key.getServer_time()));
                        // Only enabled cars become expired, which overrides their motion state
                        // with "0" and the expired text. A disabled car whose date has passed is
                        // left with expire set to false.
                        if (expireTime <= 0 && carInfo.isEnable()) {
                            carInfo.setMotionState("0");
                            carInfo.setExpire(true);
                            carInfo.setMotionDescription(context.getString(R.string.str_expired));
                            carInfo.setLeft("");
                        } else {
                            carInfo.setExpire(false);

                            // 1000*60*60*24*7 is 604,800,000, which still fits in an int. With 3
                            // days left (259,200,000 ms) the formatted remaining-time text is
                            // filled in; with 10 days it stays empty.
                            if (expireTime <= 1000 * 60 * 60 * 24 * 7 && carInfo.isEnable()) {
                                carInfo.setLeft(String.format(context.getString(R.string.str_left_time), NotificationPermissionHelper.formatDuration(expireTime,true)));
                            } else {
                                carInfo.setLeft("");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure marks the car expired, which keeps it out of
                        // moreCarToMap and both maps below.
                        carInfo.setExpire(true);
                    }

                    // The sort key is the first letter of the pinyin of user_name, upper-cased. An
                    // empty name or pinyin, or a first character outside A–Z, gives "#".
                    String name = "";
                    if (!TextUtils.isEmpty(carInfo.getUser_name())) {
                        String pinyin = pinyinConverter.toPinyin(carInfo.getUser_name());
                        if (!TextUtils.isEmpty(pinyin)) {
                            name = pinyin;
                        }
                    }

                    // Both branches add every car to carInfoList. Enabled, non-expired cars are
                    // also added to moreCarToMap and to both maps keyed by sim id.
                    if (TextUtils.isEmpty(name)) {
                        carInfo.setSortLetters("#");
                        carInfoList.add(carInfo);
                        if (carInfo.isEnable() && !carInfo.isExpire()) {
                            moreCarToMap.add(carInfo);
                            treeMapCarInfos.put(carInfo.getSim_id(), carInfo);
                            carInfoHashMap.put(carInfo.getSim_id(), carInfo);
                        }
                    } else {
                        String sortString = name.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            carInfo.setSortLetters(sortString.toUpperCase());
                        } else {
                            carInfo.setSortLetters("#");
                        }
                        if (carInfo.isEnable() && !carInfo.isExpire()) {
                            moreCarToMap.add(carInfo);
                            treeMapCarInfos.put(carInfo.getSim_id(), carInfo);
                            carInfoHashMap.put(carInfo.getSim_id(), carInfo);
                        }
                        carInfoList.add(carInfo);
                    }

                }
                // Clears the parsed list and re-adds only the enriched first element, so the
                // listener always receives a one-element list.
                homeDataInfoList.clear();
                // Stores back the same records list and the group list with the default group
                // already prepended.
                homeDataInfo.setRecords(cars);
                homeDataInfo.setCarInfos(carInfoList);
                homeDataInfo.setMoreCarToMap(moreCarToMap);
                homeDataInfo.setTreeMapCarInfo(treeMapCarInfos);
                homeDataInfo.setCarInfoHashMap(carInfoHashMap);
                homeDataInfo.setGroups(groups);
                homeDataInfo.setKey(key);

                homeDataInfoList.add(homeDataInfo);
                callback.onList(homeDataInfoList);
            } else {
                // The server reported failure. Its errorCode is mapped to a message, with the
                // generic get-failed text used when the mapping is empty.
                String errorCode = result.errorCode;
                String error = ErrorCodeUtils.getErrorMessage(context, errorCode);
                if (TextUtils.isEmpty(error)) {
                    String defError = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                    error = defError;
                }
                callback.onError(NetworkReasonEnums.RETURNFALSE, error);
            }
        } catch (Exception e) {
            // Every exception in run lands here as DATA_ERROR, including parse errors, missing
            // columns and exceptions thrown from callback.onList.
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }
}
