package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.AlarmByCustidAndClassify;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * Keeps the generic type Collection<AlarmByCustidAndClassify> so that Gson can deserialize alarm
 * arrays.
 */
final class AlarmListTypeToken extends TypeToken<Collection<AlarmByCustidAndClassify>> {
}
