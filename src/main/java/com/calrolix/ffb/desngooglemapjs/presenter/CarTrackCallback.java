/*
 * Turns a history-track reply into the marker sets for playback and sends them to the presenter's
 * trackModel. Points with signal type "0" are GPS track points, "16" are LBS and any other value
 * is WIFI. Between consecutive GPS points, a gap of five minutes or more adds a stay marker.
 * Results are delivered in three calls: the GPS list, then the four maps, then the stop, LBS and
 * WIFI lists.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 类描述：车辆历史轨迹数据回调
 */
class CarTrackCallback extends DataListenerAdapter {
    final TrackHistoryPresenter presenter;

    CarTrackCallback(TrackHistoryPresenter trackHistoryPresenter) {
        presenter = trackHistoryPresenter;

    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        presenter.postMessage(presenter.context, msg);
        // Resets the track model as well as showing the message, so the playback screen leaves its
        // loading state on failure.
        presenter.trackModel.onReset();
    }

    @Override
    public void onList(List list) {
        List<CarInfo> gpsCars = new ArrayList();
        // TreeMaps order entries by their string key, a prefix plus epoch milliseconds; keys of
        // equal length sort in time order. A repeated timestamp overwrites the map entry but stays
        // twice in the lists.
        TreeMap<String, CarInfo> stopMap = new TreeMap();
        TreeMap<String, CarInfo> lbsMap = new TreeMap();
        TreeMap<String, CarInfo> gpsMap = new TreeMap();
        TreeMap<String, CarInfo> motoMap = new TreeMap();

        List<CarInfo> stopList = new ArrayList();
        List<CarInfo> lbsList = new ArrayList();
        List<CarInfo> motoList = new ArrayList();
        // Zero marks that no GPS point has been seen, so the first GPS point never produces a
        // stay.
        long befortime = 0;
        DateUtils2 instance = DateUtils2.getInstance();
        // Counts only non-GPS points, which gives them serial labels 1, 2, 3 and so on.
        int num = 0;
        for (CarInfo car2 : (List<CarInfo>) list) {
            if (car2.getSetSignalType().equals("0")) {
                // The point's timestamp becomes its id, making it the key in gpsMap.
                car2.setSim_id(car2.getDatetime() + "");
                gpsCars.add(car2);
                gpsMap.put("gps_" + car2.getSim_id(), car2);
                long datebeg = car2.getDatetime();
                long interval = datebeg - befortime;
                // Whole minutes, rounded down: 10:00:00 to 10:07:30 is 450000 ms, or 7 minutes,
                // and gives a stay. A gap of 4 min 59 s gives 4 minutes and does not. A backwards
                // timestamp gives a negative value and no stay.
                long expire1 = (interval / 1000 / 60);
                if (befortime != 0) {
                    //滞留时间不少于五分钟
                    if (expire1 >= 5) {
                        // The stay marker is a copy of the later point, so it sits at the position
                        // where the vehicle set off again, and the track point itself is left
                        // untouched.
                        CarInfo stopCar = (CarInfo) car2.deepCopy(car2);
                        stopCar.setMyLoc(true);
                        stopCar.setEnable(true);
                        stopCar.setExpire(false);
                        stopCar.setHangxiang(0);
                        stopCar.setUser_name(String.format(presenter.context.getString(R.string.str_stay_point), instance.formatCountdown(presenter.context, interval))
                                + "\n"
                                + String.format(presenter.context.getString(R.string.str_stay_start), instance.formatDate(befortime, "yyyy-MM-dd HH:mm:ss"))
                                + "\n" + String.format(presenter.context.getString(R.string.str_stay_end), instance.formatDate(datebeg, "yyyy-MM-dd HH:mm:ss")));
                        //以停留开始时间作为自定义id
                        stopCar.setSim_id(befortime + "");
                        stopMap.put("stop_" + stopCar.getSim_id(), stopCar);
                        stopList.add(stopCar);
                    }
                }
                // Only GPS points move the reference time, so LBS and WIFI points between them do
                // not split a stay.
                befortime = datebeg;
            } else {
                num++;
                car2.setUser_name(presenter.context.getString(R.string.str_serial_number) + num);
                car2.setMyLoc(false);
                car2.setEnable(true);//打开激活
                car2.setExpire(false);//不选中蒙层
                // Non-GPS points are forced to a stationary state, and their motion description
                // carries the source label shown in the bubble.
                car2.setMotionState("0");//未运动
                car2.setSim_id(car2.getDatetime() + "");
                if (car2.getSetSignalType().equals("16")) {
                    car2.setMotionDescription("LBS");
                    lbsMap.put("lbs_" + car2.getSim_id(), car2);
                    lbsList.add(car2);
                } else {
                    car2.setMotionDescription("WIFI");
                    motoMap.put("wifi_" + car2.getSim_id(), car2);
                    motoList.add(car2);
                }
            }
        }
        presenter.trackModel.onCarsReceived(gpsCars);
        presenter.trackModel.onMapsReceived(stopMap, lbsMap, gpsMap, motoMap);
        presenter.trackModel.onListsReceived(stopList, lbsList, motoList);
    }
}
