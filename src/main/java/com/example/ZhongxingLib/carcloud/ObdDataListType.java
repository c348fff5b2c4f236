/*
 * A Gson TypeToken that keeps Collection<ObsInfo.ObdData> for CodeApi.parseObdDataList.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class ObdDataListType extends TypeToken<Collection<ObsInfo.ObdData>> {
}
