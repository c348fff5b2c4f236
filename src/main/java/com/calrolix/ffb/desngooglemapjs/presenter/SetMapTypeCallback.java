/*
 * Handles the reply to SettingPresenter.queryDevice. It takes the first GpsUserDefence from the
 * list and overwrites its map type, language and mac id before passing it to the view's
 * onDefenceSaved.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.example.ZhongxingLib.entity.GpsUserDefence;

import java.util.List;

class SetMapTypeCallback extends DataListenerAdapter {
    final SettingPresenter presenter;
    final String macId;

    SetMapTypeCallback(SettingPresenter settingPresenter, String macId) {
        presenter = settingPresenter;
        this.macId = macId;

    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        presenter.postMessage(presenter.mContext, msg);
    }

    @Override
    public void onList(List list) {
        // Only the first element is read.
        GpsUserDefence gpsUserDefence = (GpsUserDefence) list.get(0);
        gpsUserDefence.setMapType("GOOGLE");
        gpsUserDefence.setLanguage("cn");
        // The id that was queried replaces whatever mac id the reply carried.
        gpsUserDefence.setMacid(macId);
        presenter.view.onDefenceSaved(gpsUserDefence);
    }
}
