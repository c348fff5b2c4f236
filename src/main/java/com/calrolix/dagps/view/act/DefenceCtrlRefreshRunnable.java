/*
 * Wraps the defence-control screen's state refresh in a Runnable, so the refresh can be posted as
 * a task.
 */
package com.calrolix.dagps.view.act;

/**
 * 刷新设防页状态
 */
class DefenceCtrlRefreshRunnable implements Runnable {
	private final DefenceCtrlAct activity;

	DefenceCtrlRefreshRunnable(DefenceCtrlAct act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.refreshDefenceState();
	}
}
