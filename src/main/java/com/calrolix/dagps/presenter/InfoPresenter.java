/*
 * Fetches the information list as soon as it is constructed, using the device id from
 * NotificationPermissionHelper, and InfoListCallback pushes the result to the InfoListView.
 * loadInfoList can be called again to refresh.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.InfoListView;
import com.example.ZhongxingLib.carcloud.InfoListRequest;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

public class InfoPresenter extends MessagePresenter{
    final Context context12;
    final InfoListView dataStore;

    public InfoPresenter(Context ctx,InfoListView ilv) {
        this.context12=ctx;
        this.dataStore=ilv;
        loadInfoList();

    }
    public void loadInfoList() {
        String macid = NotificationPermissionHelper.getUserValue(context12);
        InfoListRequest.getInfoList(context12,false, macid, new InfoListCallback(this));
    }
}
