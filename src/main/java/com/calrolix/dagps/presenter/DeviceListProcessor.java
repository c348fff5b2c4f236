/*
 * Background step of a car-list refresh. It unpacks the device reply and clears saved state when
 * no cars remain. Otherwise it hands markers and a selected car to MainPresenter2's handler, so
 * the view work runs on that handler's thread.
 */
package com.calrolix.dagps.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.EntityConverter;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;
import com.example.ZhongxingLib.utils.CarInfoCache;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

import java.util.List;

class DeviceListProcessor implements Runnable {

    final CarListCallback owner;
    final List devices;

    DeviceListProcessor(CarListCallback owner, List devices) {
        this.owner = owner;
        this.devices = devices;
    }

    @Override
    public void run() {
        // Only the first entry is read; CarListCallback has already dropped empty lists.
        DeviceListByCustomId device = (DeviceListByCustomId) this.devices.get(0);
        List<CarInfo> cars = device.getMoreCarToMap();
        // With no cars, the cached car data and the saved id are cleared and message 1 is never
        // sent.
        if (cars.size() == 0) {
            CarInfoCache.clearCarInfo(owner.presenter.context);
            AppPreferences.removeUserValue(owner.presenter.context);
            owner.presenter.showMessage(owner.presenter.context, owner.presenter.context.getString(R.string.str_no_device_or_expire));
            return;
        }

        final List<MarkerDataEntity> markerList = EntityConverter.toMarkerList(cars);
        // Posted to the same queue before message 1, so the markers are shown before the selected
        // car.
        owner.presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                owner.presenter.view.showAlarms(markerList);
            }
        });

        // Default choice. For example, with cars whose sim ids are A, B and C, a saved id of B
        // selects B, while a saved id of D, or none, selects A.
        CarInfo selected = cars.get(0);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = selected;
        String selectedId = NotificationPermissionHelper.getUserValue(owner.presenter.context);
        if (TextUtils.isEmpty(selectedId)) {
            owner.presenter.handler.sendMessage(msg);
            return;
        }

        // prefer the previously selected car if it is still in the list
        for (CarInfo car : cars) {
            if (car.getSim_id().equals(selectedId)) {
                msg.obj = car;
                break;
            }
        }
        owner.presenter.handler.sendMessage(msg);
    }
}
