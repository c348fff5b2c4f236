/*
 * Supplies the same Result<List<DeviceListByCustomId>> type to Gson, and holds the CarListTask
 * that constructs it.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.calrolix.ffb.desnnetlib.entity.Result;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DeviceListResultTypeToken extends TypeToken<Result<List<DeviceListByCustomId>>> {

    final CarListTask owner;

    DeviceListResultTypeToken(CarListTask owner) {
        this.owner = owner;
    }
}
