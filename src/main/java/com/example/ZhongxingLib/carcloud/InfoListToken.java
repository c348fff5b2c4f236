/*
 * Subclassing TypeToken keeps Collection<InfoList> at runtime so Gson can build typed elements.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.InfoList;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class InfoListToken extends TypeToken<Collection<InfoList>> {

}
