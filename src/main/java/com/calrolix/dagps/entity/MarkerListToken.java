/*
 * Gson type token for List<MarkerDataEntity>, which keeps the element type for
 * EntityConverter.toMarkerList.
 */
package com.calrolix.dagps.entity;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MarkerListToken extends TypeToken<List<MarkerDataEntity>> {
}
