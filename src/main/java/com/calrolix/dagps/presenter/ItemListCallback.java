/*
 * Delivers the recharge package list as returned, even when empty, to the presenter's SearchView
 * through showSuggestions. Errors become toasts through the presenter's message handler.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ItemListCallback extends DataListener.DataListenerAdapter {
	final ItemListPresenter presenter;
	ItemListCallback(ItemListPresenter ip){
		this.presenter=ip;
	}

	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context11,stringInfo);
	}
	@Override
	public void onList(List datas) {
		presenter.dataStore.showSuggestions(datas);
	}
	

}
