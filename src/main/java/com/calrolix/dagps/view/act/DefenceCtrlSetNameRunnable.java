/*
 * Stores a new carVisibleState on the defence-control screen, then refreshes it, so the refresh
 * already sees the new value.
 */
package com.calrolix.dagps.view.act;

/**
 * 更新设防控制页状态并刷新
 */

class DefenceCtrlSetNameRunnable implements Runnable {
	private final DefenceCtrlAct activity;
	final String value;

	DefenceCtrlSetNameRunnable(DefenceCtrlAct act, String carVisibleState) {
		this.activity = act;
		this.value = carVisibleState;
	}

	@Override
	public void run() {
		activity.carVisibleState = value;
		activity.refreshDefenceState();
	}
}
