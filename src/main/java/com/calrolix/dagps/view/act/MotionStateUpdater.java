package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

class MotionStateUpdater implements Runnable {

	final DefenceCtrlAct activity;

	final MarkerDataEntity entity;

	MotionStateUpdater(DefenceCtrlAct act, MarkerDataEntity entity) {
		activity = act;
		this.entity = entity;
	}

	@Override
	public void run() {
		// "0" marks the device offline and shows the offline text. Any other value clears the flag
		// but leaves notifyText unchanged.
		if (entity.getMotionState().equals("0")) {
			activity.notifyText
					.setText(activity.getResources().getString(R.string.device_outLine));
			activity.deviceOffline = true;
		} else {
			activity.deviceOffline = false;
		}
	}
}
