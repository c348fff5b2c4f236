/*
 * Fence-setting screen built on the base web-map class; after the base views are built, it calls
 * setToggleVisibility with 0.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.desngooglemapjs.view.act.GoogleJSDefenceSettingBaseAct;

public class GoogleJSDefenceSettingAct extends GoogleJSDefenceSettingBaseAct {

	@Override
	public void initViews() {
		super.initViews();
		setToggleVisibility(0);
	}
}
