/*
 * Keeps Collection<GpsUserStopList> visible at runtime for Gson in StopListRequest.parseStopList.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.GpsUserStopList;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class StopListTypeToken extends TypeToken<Collection<GpsUserStopList>> {
}
