/*
 * Gson type for the list-of-maps shape that UserTypeConfigStore writes to preferences and reads
 * back.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.UserTypeConfig;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

final class UserTypeConfigListTypeToken extends TypeToken<List<HashMap<String, UserTypeConfig>>> {

}
