/*
 * On each click, switches the panorama's topology link arrows and relabels the button to offer the
 * opposite action.
 */
package com.example.BaiduMap;

import android.view.View;

class TopoLinkToggleListener implements View.OnClickListener {
	final PanoDemoMain owner;

	TopoLinkToggleListener(PanoDemoMain panoDemoMain) {
		owner = panoDemoMain;
	}

	@Override
	public void onClick(View view) {
		// A false flag hides the arrows and labels the button "show"; a true flag shows them. The
		// flag flips afterwards either way.
		if (!owner.topoLinkShown) {
			owner.panoramaView.setShowTopoLink(false);
			owner.toggleButton.setText("显示全景箭头");
		} else {
			owner.panoramaView.setShowTopoLink(true);
			owner.toggleButton.setText("隐藏全景箭头");
		}
		owner.topoLinkShown = !owner.topoLinkShown;
	}
}
