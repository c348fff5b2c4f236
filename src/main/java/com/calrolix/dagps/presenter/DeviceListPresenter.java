/*
 * Loads device data for a PairListView through two requests. queryDevice fetches a custom tree and
 * hands the result to showFirst via ListCallback. queryList fetches the device list for the saved
 * id and the current map type, and hands non-empty results to showSecond from a background thread
 * via ThreadedListCallback.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.PairListView;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.example.ZhongxingLib.gpsconfig.CustomTreeRepository;
import com.example.ZhongxingLib.gpsconfig.DeviceListRequest;

public class DeviceListPresenter extends MessagePresenter {

    final PairListView view;
    final  Context context4;

    public DeviceListPresenter(Context content, PairListView view2) {
        context4 = content;
        view = view2;
    }

    public void queryDevice(String strId) {
        CustomTreeRepository.getCustomTree(context4, strId, new ListCallback(this));
    }

    public void queryList(boolean loading) {
        String strId = AppPreferences.getSavedId(context4);
        String strMap = MapTypeManager.currentMapType;
        DeviceListRequest.getDeviceList(context4, strId, strMap, loading, new ThreadedListCallback(this));
    }
}
