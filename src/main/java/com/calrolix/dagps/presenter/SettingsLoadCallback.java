/*
 * Hands the first element of a non-empty push-alarm reply, cast to HashMap, to
 * MapView2.showSettings. An empty reply leaves the view unchanged, and errors are shown as toasts.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.HashMap;
import java.util.List;

class SettingsLoadCallback extends DataListener.DataListenerAdapter {
	final SettingsPresenter presenter;
	SettingsLoadCallback(SettingsPresenter pst){
		presenter=pst;
	}
	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context8,stringInfo);
	}
	@Override
	public void onList(List datas) {

		if (datas.size() == 0) {
			return;
		}
		HashMap state=(HashMap)datas.get(0);
		presenter.dataStore.showSettings(state);
	}
}
