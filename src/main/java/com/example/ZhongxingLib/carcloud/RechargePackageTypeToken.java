/*
 * Gson type token for a collection of string lists, used by RechargePackageApi.parseStringLists.
 */
package com.example.ZhongxingLib.carcloud;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

final class RechargePackageTypeToken extends TypeToken<Collection<List<String>>> {}
