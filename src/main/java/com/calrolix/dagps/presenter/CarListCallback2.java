/*
 * Turns a car-info reply for a JoinInController into a single map marker: the first CarInfo is
 * converted by EntityConverter.toMarker and shown with showMarker, and errors go to showMessage
 * with context33.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.Iterator;
import java.util.List;

/**
 * 获取车辆信息
 *
 * @see com.calrolix.dagps.callback.RequestHelper#fetchCarInfo
 */
class CarListCallback2 extends DataListener.DataListenerAdapter {

    final JoinInController owner;
    CarListCallback2(JoinInController joinInController) {
        this.owner = joinInController;
    }
    @Override
    public void onList(List datas) {
        Iterator iterator = datas.iterator();
        // Only the first item is used; an empty list makes no view call at all.
        if (iterator.hasNext()) {
            CarInfo data = (CarInfo) iterator.next();
            MarkerDataEntity entity = EntityConverter.toMarker(data);
            this.owner.callback.showMarker(entity);
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context33, msg);
    }
}
