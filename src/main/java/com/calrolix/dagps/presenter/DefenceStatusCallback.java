/*
 * Unpacks a vehicle-status reply into the StringPairView. The first element is a map: its
 * "gpsOnOff" entry becomes the title and its "defenceStatus" entry becomes the name. An empty map
 * leaves the view untouched.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.HashMap;
import java.util.List;

class DefenceStatusCallback extends DataListener.DataListenerAdapter {
	final DefencePresenter presenter;
	DefenceStatusCallback(DefencePresenter pp){
		presenter=pp;
	}
	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context7,stringInfo);
	}

	@Override
	public void onList(List datas) {
		HashMap data=(HashMap) datas.get(0);
		if (data.size()==0){
			return;
		}
		String defenceStatus=(String)data.get("defenceStatus");
		String gpsOnOff=(String)data.get("gpsOnOff");
		presenter.dataStore.setTitle(gpsOnOff);
		presenter.dataStore.setName(defenceStatus);
	}

}
