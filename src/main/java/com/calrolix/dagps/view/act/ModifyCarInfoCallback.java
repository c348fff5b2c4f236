/*
 * Handles the server reply to a car-info change. Any list reply counts as success, and its
 * contents are ignored. On success it updates the plate name from the activity's userInfo, shows a
 * success toast and closes the page. On error it only shows the reason and leaves the page open.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.calrolix.dagps.presenter.PlateNamePresenter;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class ModifyCarInfoCallback extends DataListener.DataListenerAdapter {

	private final ModifyCarInfoAct activity;

	ModifyCarInfoCallback(ModifyCarInfoAct act) {
		this.activity = act;
	}

	@Override
	public void onList(List dataEntitys) {
		PlateNamePresenter.updatePlateName(activity.userInfo);
		ToastUtil.show(activity,
				activity.getString(R.string.str_setting_success));
		activity.exitPage();
	}

	@Override
	public void onError(NetworkReasonEnums networkReasonEnums, String reason) {
		ToastUtil.show(activity, reason);

	}
}
