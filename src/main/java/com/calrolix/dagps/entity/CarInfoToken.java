/*
 * Gson type token that names CarInfo as the parse target for EntityConverter.toCarInfo.
 */
package com.calrolix.dagps.entity;

import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.reflect.TypeToken;

final class CarInfoToken extends TypeToken<CarInfo> {
}
