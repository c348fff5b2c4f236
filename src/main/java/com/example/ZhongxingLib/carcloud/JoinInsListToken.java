/*
 * Subclassing TypeToken keeps Collection<JoinIns> at runtime so Gson can build typed elements.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class JoinInsListToken extends TypeToken<Collection<JoinIns>> {

}
