/*
 * Network listener for the settings screen whose list and error callbacks are both empty, so
 * replies of either kind have no effect on the screen.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class SettingCallback extends DataListener.DataListenerAdapter {

	private final SettingAct activity;

	SettingCallback(SettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onList(List dataEntitys) {

	}

	@Override
	public void onError(NetworkReasonEnums networkReasonEnums, String reason) {

	}
}
