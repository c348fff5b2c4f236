/*
 * Turns a click on one of the alarm-level dialog's views into activity.selectedAlarmLevel, from 0
 * for highest to 4 for lowest. It closes the dialog for every known view id; unknown ids leave it
 * open.
 */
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
			// The dismiss view closes the dialog through the shared call at the end without
			// changing selectedAlarmLevel.
			case R.id.dialog_dismiss:
				break;
			case R.id.view_default:
				activity.selectedAlarmLevel = 2;
				break;
			case R.id.view_higher:
				// These two cases dismiss before setting the level and then return, so they end in
				// the same state as the cases that break.
				activity.alarmDialog.dismiss();
				activity.selectedAlarmLevel = 1;
				return;
			case R.id.view_highest:
				activity.alarmDialog.dismiss();
				activity.selectedAlarmLevel = 0;
				return;
			case R.id.view_low:
				activity.selectedAlarmLevel = 3;
				break;
			case R.id.view_lowest:
				activity.selectedAlarmLevel = 4;
				break;
			// An id outside the list returns early, so the dialog stays open and the level is
			// unchanged.
			default:
				return;
		}
		activity.alarmDialog.dismiss();
	}
}
