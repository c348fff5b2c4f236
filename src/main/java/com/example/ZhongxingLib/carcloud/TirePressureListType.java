/*
 * Gson TypeToken for Collection<TirePressure>, giving TirePressureApi.parseTirePressureList the
 * element type of the tire data array.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class TirePressureListType extends TypeToken<Collection<TirePressure>> {
    TirePressureListType() {
    }
}
