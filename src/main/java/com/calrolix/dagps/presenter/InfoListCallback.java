/*
 * Passes a non-empty information list unchanged to the presenter's InfoListView and logs it. An
 * empty list is dropped without touching the view, and errors are shown as toasts through the
 * presenter's message handler.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.List;

class InfoListCallback extends DataListener.DataListenerAdapter {
	final InfoPresenter presenter;
	InfoListCallback(InfoPresenter infop){
		this.presenter=infop;
	}
	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context12,stringInfo);
	}
	@Override
	public void onList(List datas) {
		if(datas.size()<=0){
			return;
		}
		presenter.dataStore.showInfoList(datas);
		
		LogUtil.print("setInfoList", "infoLists==" + datas);
	}
	

}
