/*
 * Captures GpsUserDefence as a Gson Type for DefenceRequest.parseDefence.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.GpsUserDefence;
import com.google.gson.reflect.TypeToken;

final class DefenceTypeToken extends TypeToken<GpsUserDefence> {
}
