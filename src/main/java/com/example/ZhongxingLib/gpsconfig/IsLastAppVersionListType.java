/*
 * Gson type token for a Collection of IsLastAppVersion, used by VersionCheckCallback; it also
 * keeps a reference to the callback that created it.
 */
package com.example.ZhongxingLib.gpsconfig;

import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

class IsLastAppVersionListType extends TypeToken<Collection<IsLastAppVersion>> {
	final VersionCheckCallback outer;

	IsLastAppVersionListType(VersionCheckCallback callback) {
		outer = callback;
	}
}
