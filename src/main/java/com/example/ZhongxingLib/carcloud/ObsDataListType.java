/*
 * A Gson TypeToken that keeps Collection<ObsInfo.Data> for CodeApi.parseObsDataList.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class ObsDataListType extends TypeToken<Collection<ObsInfo.Data>> {
}
