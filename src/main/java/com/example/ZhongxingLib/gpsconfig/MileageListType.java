/*
 * Gson type token for a Collection of Mileage, passed to fromJson in MileageRequest.parseMileages.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.Mileage;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class MileageListType extends TypeToken<Collection<Mileage>> {}
