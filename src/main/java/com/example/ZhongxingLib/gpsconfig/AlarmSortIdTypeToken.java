package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.AlarmBySortId;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * Keeps the generic type Collection<AlarmBySortId> so that Gson can deserialize sort-id alarm
 * arrays.
 */
final class AlarmSortIdTypeToken extends TypeToken<Collection<AlarmBySortId>> {
}
