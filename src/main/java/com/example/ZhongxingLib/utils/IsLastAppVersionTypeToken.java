/*
 * Captures IsLastAppVersion as a generic type for Gson's fromJson in IsLastAppVersionCache.
 */
package com.example.ZhongxingLib.utils;

import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.google.gson.reflect.TypeToken;

final class IsLastAppVersionTypeToken extends TypeToken<IsLastAppVersion> {
}
