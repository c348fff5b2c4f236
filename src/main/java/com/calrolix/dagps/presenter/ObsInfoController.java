/*
 * Presenter for an ObsView with two independent requests: loadObsInfo fetches the current code for
 * the stored user value and shows it through ObsInfoCallback, and loadMarkers fetches car info for
 * the current map type and shows one marker through MarkerCallback. Neither runs from the
 * constructor.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback.RequestHelper;
import com.calrolix.dagps.callback2.ObsView;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.carcloud.CodeApi;

public class ObsInfoController extends MessagePresenter {

    final Context context35;
    final ObsView callback;

    public ObsInfoController(Context context, ObsView callback) {
        this.context35 = context;
        this.callback = callback;
    }

    public void loadObsInfo() {
        String macId = AppPreferences.getUserValue(this.context35);
        LogUtil.log("getObsInfoList", "macId=" + macId);
        CodeApi.getCurrentCode(this.context35, false, macId, new ObsInfoCallback(this));
    }

    public void loadMarkers(int ondisconnect) {
        // Only ondisconnect 1 sets isFromCache.
        boolean isFromCache = (ondisconnect == 1) ? true : false;
        String currentDstMapName = MapTypeManager.currentMapType;
        RequestHelper.fetchCarInfo(this.context35, isFromCache, currentDstMapName, new MarkerCallback(this));
    }
}
