/*
 * Turns a track-history result of CarInfo records into map markers for TrackHistoryPresenter's
 * dataSource. Signal type "0" marks GPS points, which also yield stay points when consecutive GPS
 * timestamps are five or more minutes apart. Every other type is numbered and filed as LBS ("16")
 * or WIFI. One list, four maps and three lists then go to dataSource in that order.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

class MarkerListCallback extends DataListener.DataListenerAdapter {
        final TrackHistoryPresenter owner;

        MarkerListCallback(TrackHistoryPresenter owner) {
            this.owner = owner;
        }

      @Override
      public   void onError(NetworkReasonEnums reason, String errorMsg) {
            owner.showMessage(owner.context6, errorMsg);
            // The error path ends with dataSource.onReady, while the success path ends with the
            // three show calls instead.
            owner.dataSource.onReady();
        }

        @Override
        public void onList(List list) {
            List<MarkerDataEntity> data = new ArrayList<>();
            // Each TreeMap keeps its group ordered by key string: ms holds stay points, ls LBS, gs
            // GPS and ws WIFI.
            TreeMap<String, MarkerDataEntity> ms = new TreeMap<>();
            TreeMap<String, MarkerDataEntity> ls = new TreeMap<>();
            TreeMap<String, MarkerDataEntity> gs = new TreeMap<>();
            TreeMap<String, MarkerDataEntity> ws = new TreeMap<>();

            List<MarkerDataEntity> ml = new ArrayList<>();
            List<MarkerDataEntity> ll = new ArrayList<>();
            List<MarkerDataEntity> wl = new ArrayList<>();
            // time2 holds the previous GPS timestamp; zero means no GPS point has been seen yet,
            // so the first one never makes a stay point.
            long time2 = 0;
            int page = 0;
            DateUtils2 su = DateUtils2.getInstance();
            for (Object obj : list) {
                CarInfo car = (CarInfo) obj;
                MarkerDataEntity md = EntityConverter.toMarker(car);
                if (md.getSetSignalType().equals("0")) {//GPS
                    data.add(md);
                    gs.put(md.getSim_id(), md);
                    long time1 = md.getDatetime();
                    // The gap in whole minutes; for example, 1,360,000 ms after 1,000,000 ms gives
                    // 360,000 / 1000 / 60 = 6, enough for a stay point.
                    long q = (time1 - time2) / 1000 / 60;
                    if (time2 != 0 && q >= 5) {//添加一个滞留点
                        // da is the same object as md, so these setters also change the entry
                        // already added to data and gs, and its sim id becomes the previous
                        // timestamp.
                        MarkerDataEntity da = md;
                        da.setMyLoc(true);
                        da.setEnable(true);
                        da.setExpire(false);
                        da.setHangxiang(0);
                        da.setUser_name(String.format(owner.context6.getString(R.string.str_stay_point),
                                su.formatCountdown(owner.context6, time1 - time2)) +
                                "\n" + String.format(owner.context6.getString(R.string.str_stay_start), owner.formatTime(time2)) + "\n" +
                                String.format(owner.context6.getString(R.string.str_stay_end), owner.formatTime(time1)));
                        da.setSim_id("" + time2);
                        ms.put(da.getSim_id(), da);
                        ml.add(md);
                    }
                    time2 = time1;
                } else {//非GPS
                    // page counts LBS and WIFI points together, so the labels run 1, 2, 3 across
                    // both types in list order.
                    page++;
                    MarkerDataEntity da = md;
                    da.setUser_name(owner.context6.getString(R.string.str_serial_number) + page);
                    da.setMyLoc(false);
                    da.setEnable(true);
                    da.setExpire(false);
                    da.setMotionState("0");
                    da.setSim_id("" + da.getDatetime());
                    if (da.getSetSignalType().equals("16")) {//lbs
                        da.setMotionDescription("LBS");
                        ls.put(da.getSim_id(), da);
                        ll.add(da);
                    } else {//wifi
                        da.setMotionDescription("WIFI");
                        ws.put(da.getSim_id(), da);
                        wl.add(da);
                    }
                }
            }
            owner.dataSource.showMarkers(data);
            owner.dataSource.showMaps(ms, ls, gs, ws);
            owner.dataSource.showLists(ml, ll, wl);
        }
    }
