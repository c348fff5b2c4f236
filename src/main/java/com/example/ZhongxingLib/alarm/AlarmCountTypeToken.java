/*
 * Gives Gson the HashMap<String, String> target type for parseAlarmCount.
 */
package com.example.ZhongxingLib.alarm;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class AlarmCountTypeToken extends TypeToken<HashMap<String, String>> {
}
