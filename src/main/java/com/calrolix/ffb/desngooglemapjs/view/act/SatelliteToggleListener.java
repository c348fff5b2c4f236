/*
 * Switches the marker map's layer by calling the page's satellite function: with the argument 0
 * when the box is checked, and with no argument when it is cleared. Changes to other buttons are
 * ignored.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.widget.CompoundButton;

/**
 * 地图切换监听器
 * */
class SatelliteToggleListener implements CompoundButton.OnCheckedChangeListener {
	final GoogleMapJSMarkersAct activity;

	SatelliteToggleListener(GoogleMapJSMarkersAct act) {
		this.activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean ischecked) {
		if (button == activity.satelliteCheckBox) {
			if (ischecked) {
				activity.mapView.loadUrl(String.format(
						"javascript:satellite(\"%s\")", 0));
			} else {
				activity.mapView.loadUrl(String.format("javascript:satellite()"));
			}
		}
	}
}
