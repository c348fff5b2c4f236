/*
 * Gson type for a single UserTypeConfig, used by UserTypeConfigStore.parseConfig.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.UserTypeConfig;
import com.google.gson.reflect.TypeToken;

final class UserTypeConfigTypeToken extends TypeToken<UserTypeConfig> {

}
