/*
 * Handles a recharge-status reply by clearing the SearchView's results. The returned list is
 * ignored, so any successful reply has the same effect; errors are shown as toasts.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ItemOpCallback extends DataListener.DataListenerAdapter {
	final ItemListPresenter presenter;
	ItemOpCallback( ItemListPresenter ip){
		presenter=ip;
	}
	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context11,stringInfo);
	}
	@Override
	public void onList(List datas) {
		presenter.dataStore.clearResults();
	}
	

}
