/*
 * Captures CarInfo as a generic type for Gson's fromJson in CarInfoCache.
 */
package com.example.ZhongxingLib.utils;

import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.reflect.TypeToken;

final class CarInfoTypeToken extends TypeToken<CarInfo> {
}
