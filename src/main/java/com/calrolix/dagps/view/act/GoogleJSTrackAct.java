/*
 * Reuses the base web-map tracking screen and only sets its title to the track string once the
 * base views exist.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desngooglemapjs.view.act.GoogleJSTrackBaseAct;

public class GoogleJSTrackAct extends GoogleJSTrackBaseAct {

	@Override
	public void initViews() {
		super.initViews();
		setTitleText(getString(R.string.str_track));
	}
}
