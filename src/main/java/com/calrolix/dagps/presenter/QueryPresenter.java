/*
 * Requests alarms for the saved user by an alarm id and tracks whether a request is in flight.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.ListCallback;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.gpsconfig.AlarmBySortIdRequest;

public class QueryPresenter extends MessagePresenter {
    Context context;
    ListCallback view;
    boolean busy = false;

    public QueryPresenter(Context context, ListCallback view) {
        this.context = context;
        this.view = view;

    }

    public void query(String alarmId) {
        // AlarmBySortIdRequest URL-encodes the time itself.
        String userID = AppPreferences.getSavedId(context);
        // busy is set before the request and cleared only by QueryCallback, so isBusy stays true
        // until the reply or error arrives.
        busy = true;
        AlarmBySortIdRequest.getAlarmBySortId(context, userID, 10, alarmId, MapTypeManager.currentMapType, new QueryCallback(this));
    }

    public boolean isBusy() {
        return busy;
    }

}
