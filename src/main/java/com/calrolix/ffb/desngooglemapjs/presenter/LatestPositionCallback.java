/*
 * Handles CarInfoManager's reply for RealtimePresenter. An error string is toasted via
 * postMessage. The first car of a list updates lastHeartTime, replaces positionLog with one
 * lat/lng entry, and sends that entry with the info text and coordinates to onTrackAdded. An empty
 * list changes nothing.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

class LatestPositionCallback extends DataListener.DataListenerAdapter {
    final RealtimePresenter owner;

    LatestPositionCallback(RealtimePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums type, String errorMsg) {
        owner.postMessage(owner.presenterContext, errorMsg);
    }

    @Override
    public void onList(List list) {
        StringBuilder xyLog = new StringBuilder();
        // Only the first car in the list is used
        for (Object carObj : list) {
            CarInfo carInfo = (CarInfo) carObj;
            carInfo.setMore(false);
            owner.lastHeartTime = carInfo.getHeart_time();
            // Lat 1.5 and lng 2.25 give the entry {'lat':'1.5','lng':'2.25'}.
            xyLog.append(String.format("{'lat':'%s','lng':'%s'}", carInfo.getLat(), carInfo.getLng()));
            // Clearing first keeps the log at exactly one entry, the newest position.
            owner.positionLog.clear();
            owner.positionLog.add(0, xyLog.toString());
            String address = owner.buildInfoText(carInfo);
            owner.listener.onTrackAdded(owner.positionLog, address, carInfo.getLat(), carInfo.getLng());
            break;
        }
    }
}
