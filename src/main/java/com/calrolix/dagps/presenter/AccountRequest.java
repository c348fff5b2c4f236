/*
 * Starts the offline-list request for the saved user. It reads the user id and base-map name from
 * preferences and the map type from MapTypeManager, and passes this presenter to SeatCallback for
 * the reply.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.ListRenderer;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.gpsconfig.OfflineListRequest;

public class AccountRequest extends MessagePresenter {
    final Context context38;
    final ListRenderer view;

    public AccountRequest(Context context, ListRenderer view){
        this.context38 = context;
        this.view = view;
    }

    public void loadOfflineCars() {
        String userId = AppPreferences.getSavedId(context38);
        String baseMapName = AppPreferences.getBaseMapName(context38);
        // The map type is read from a shared static at call time, so it reflects whichever type is
        // active when the request starts.
        String mapType = MapTypeManager.currentMapType;
        OfflineListRequest.getOfflineList(context38,userId,mapType,baseMapName, new SeatCallback(this));
    }
}
