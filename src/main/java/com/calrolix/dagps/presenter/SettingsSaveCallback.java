/*
 * Notifies MapView2 through onSettingsSaved once a push-alarm save succeeds, ignoring the reply's
 * contents. On failure the error text is shown as a toast through the presenter's message handler.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class SettingsSaveCallback extends DataListener.DataListenerAdapter {
	final SettingsPresenter presenter;

	SettingsSaveCallback(SettingsPresenter pst) {
		presenter = pst;
	}

	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context8,stringInfo);
	}

	@Override
	public void onList(List datas) {
		presenter.dataStore.onSettingsSaved();
	}

}
