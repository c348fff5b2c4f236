/*
 * Gives Gson the Collection<Alarm> target type used by parseAlarmList.
 */
package com.example.ZhongxingLib.alarm;

import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class AlarmListTypeToken extends TypeToken<Collection<Alarm>> {
}
