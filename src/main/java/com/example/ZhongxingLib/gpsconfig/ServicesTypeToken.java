/*
 * Gives Gson the Collection<Services> type used by ServicesLoader.parseServices.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.Services;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class ServicesTypeToken extends TypeToken<Collection<Services>> {

}
