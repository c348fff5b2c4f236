/*
 * Completes a defence-settings fetch. The first returned GpsUserDefence is stamped with the map
 * type and device id the request used, plus language "cn", and then handed to the presenter's
 * DefenceCallback. Failures are shown through the presenter's message queue.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.GpsUserDefence;

import java.util.List;

class DefenceInfoCallback extends DataListener.DataListenerAdapter {
	final DefenceInfoPresenter presenter;
	final String mapType;
	final String macid;
	DefenceInfoCallback(DefenceInfoPresenter dip,String mt,String m){
		presenter=dip;
		mapType=mt;
		macid=m;
	}
	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context9,stringInfo);
	}
	@Override
	public void onList(List datas) {
		GpsUserDefence defense= (GpsUserDefence) datas.get(0);
		defense.setMapType(mapType);
		defense.setLanguage("cn");
		defense.setMacid(macid);

		presenter.dataStore.onDefence(defense);
	}
}
