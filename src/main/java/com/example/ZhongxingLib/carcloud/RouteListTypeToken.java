/*
 * Gson type token for a collection of Route objects, used by StrokeApi.parseRoutes.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class RouteListTypeToken extends TypeToken<Collection<Route>> {}
