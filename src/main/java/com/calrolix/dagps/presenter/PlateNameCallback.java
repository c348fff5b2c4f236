/*
 * Forwards the first GpsUserFullNameAndPlateNumber of a non-empty reply to the FullNameCallback
 * held statically by PlateNamePresenter. That is the callback registered by the most recently
 * constructed presenter, not necessarily the one that sent the request.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;

import java.util.List;

class PlateNameCallback extends DataListener.DataListenerAdapter {

	final PlateNamePresenter presenter;
	PlateNameCallback( PlateNamePresenter p2){
		presenter=p2;
	}
	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context10,stringInfo);
	}

	@Override
	public void onList(List datas) {
		if (datas.isEmpty()) {
			return;
		}
		PlateNamePresenter.dataStore.onUserInfo((GpsUserFullNameAndPlateNumber) datas.get(0));
	}
}
