/*
 * Turns a car-info reply for an ObsInfoController into one marker, converted by
 * EntityConverter.toMarker and shown through showObsMarker; errors go to showMessage with
 * context35.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.Iterator;
import java.util.List;

class MarkerCallback extends DataListener.DataListenerAdapter {
    final ObsInfoController owner;

    MarkerCallback(ObsInfoController obsInfoController) {
        this.owner = obsInfoController;
    }

    @Override
    public void onList(List datas) {
        Iterator iterator = datas.iterator();
        // Only the first CarInfo is read, and an empty list leads to no view call.
        if (iterator.hasNext()) {
            CarInfo data = (CarInfo) iterator.next();

            MarkerDataEntity entity = EntityConverter.toMarker(data);
            this.owner.callback.showObsMarker(entity);
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context35, msg);
    }
}
