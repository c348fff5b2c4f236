/*
 * Stores the given string as the defence-control screen's defendState, then refreshes that screen.
 * The constructor's carVisibleState argument is the value that ends up in defendState.
 */
package com.calrolix.dagps.view.act;

/**
 * 更新设防状态并刷新
 */
class DefenceCtrlSetPhoneRunnable implements Runnable {
	private final DefenceCtrlAct activity;
	final String value;

	DefenceCtrlSetPhoneRunnable(DefenceCtrlAct act, String carVisibleState) {
		this.activity = act;
		this.value = carVisibleState;
	}

	@Override
	public void run() {
		activity.defendState = value;
		activity.refreshDefenceState();
	}
}
