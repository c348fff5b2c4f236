package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.R;

class DefenceLevelListener implements View.OnClickListener {

	final DefenceCtrlAct activity;

	DefenceLevelListener(DefenceCtrlAct act) {
		activity = act;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.dialog_dismiss:
				break;
			case R.id.view_default:
				activity.defaultAlarmLevel = 2;
				break;
			case R.id.view_higher:
				activity.levelDialog.dismiss();
				activity.defaultAlarmLevel = 1;
				return;
			case R.id.view_highest:
				activity.levelDialog.dismiss();
				activity.defaultAlarmLevel = 0;
				return;
			case R.id.view_low:
				activity.defaultAlarmLevel = 3;
				break;
			case R.id.view_lowest:
				activity.defaultAlarmLevel = 4;
				break;
			default:
				return;
		}
		activity.levelDialog.dismiss();
	}
}
