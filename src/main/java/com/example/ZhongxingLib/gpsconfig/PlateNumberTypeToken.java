/*
 * Captures GpsUserFullNameAndPlateNumber as a Gson Type for GpsUserRequest.parseGpsUser.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;
import com.google.gson.reflect.TypeToken;

final class PlateNumberTypeToken extends TypeToken<GpsUserFullNameAndPlateNumber> {
}
