/*
 * Confirms a saved defence setting. On success it shows the str_setting_success toast directly
 * through ToastUtil on the callback's thread; errors go through the presenter's message handler.
 * The response list is not read.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class SettingSuccessCallback extends DataListener.DataListenerAdapter {
	final DefenceInfoPresenter presenter;
	SettingSuccessCallback(DefenceInfoPresenter dif){
		presenter=dif;
	}
	@Override
	public void onError(NetworkReasonEnums reasonEnum, String stringInfo) {
		presenter.showMessage(presenter.context9,stringInfo);
	}

	@Override
	public void onList(List datas) {
		ToastUtil.show(presenter.context9,presenter.context9.getString(R.string.str_setting_success));

	}
}
