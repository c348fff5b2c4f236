/*
 * Reuses the base web-map playback screen and only replaces its title with the history-track
 * string once the base views exist.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desngooglemapjs.view.act.PlayBackGoogleJsAty;

public class GoogleJSPlayBackAct extends PlayBackGoogleJsAty {

	@Override
	public void initViews() {
		super.initViews();
		setTitleText(getString(R.string.home_lishiguiji));
	}
}
