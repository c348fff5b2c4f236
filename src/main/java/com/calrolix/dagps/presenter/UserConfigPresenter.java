/*
 * Requests the stop list for the saved device id, using the current map type and base map name.
 * The reply reaches the store view through DataCallback, and errors go to showMessage.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.ListView2;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.gpsconfig.StopListRequest;

public class UserConfigPresenter extends MessagePresenter {

    final Context context;
    final ListView2 store;

    public UserConfigPresenter(Context context, ListView2 store) {
        this.context = context;
        this.store = store;
    }

    public void loadStopList() {
        // Uses the saved id rather than the user value that some other presenters read.
        String selectedId = AppPreferences.getSavedId(context);
        String mapType = MapTypeManager.currentMapType;
        String mapName = AppPreferences.getBaseMapName(context);
        StopListRequest.getStopList(context, selectedId, mapType, mapName, new DataCallback(this));
    }
}
