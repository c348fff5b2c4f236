/*
 * Completes DefencePresenter2.loadDefenceInfo. It stamps the fetched defence record with the
 * request's map type, device id and language, stores it in the shared static field and shows it.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.GpsUserDefence;

import java.util.List;

class DefenceFetchCallback extends DataListener.DataListenerAdapter {

    final DefencePresenter2 owner;
    final String mapType;
    final String macId;

    DefenceFetchCallback(DefencePresenter2 owner, String mapType, String macId) {
        this.owner = owner;
        this.mapType = mapType;
        this.macId = macId;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        owner.showMessage(owner.context, s);
    }

    @Override
    public void onList(List list) {
        // Expects a non-empty list; only the first record is used.
        GpsUserDefence def = (GpsUserDefence) list.get(0);
        def.setMapType(mapType);
        def.setLanguage("cn");
        def.setMacid(macId);
        // Stored statically, so saveDefenceStatus later sends this same object back.
        DefencePresenter2.defence = def;
        DefencePresenter2.settings.showDefence(DefencePresenter2.defence);
    }
}
