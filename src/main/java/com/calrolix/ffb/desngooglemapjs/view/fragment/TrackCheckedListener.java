/*
 * Reacts to the track fragment's two check boxes: the satellite box switches the page's map type
 * through its satellite function, and the tilt box may show a notice dialog and redraw the
 * location lines.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;

class TrackCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoogleJSTrackFrag frag;

    TrackCheckedListener(GoogleJSTrackFrag googleJSFrag) {
        frag = googleJSFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == frag.satelliteCheck) {

            if (isChecked) {
                // Checked passes "0" as an argument; unchecked calls satellite with no argument at
                // all.
                frag.webView.loadUrl(String.format("javascript:satellite(\"%s\")", 0));
            } else {
                frag.webView.loadUrl(String.format("javascript:satellite()"));
            }

        } else if (buttonView == frag.tiltCheck) {
            MapTypeManager mapTypeManager = MapTypeManager.getInstance();
            // Read on every tilt change, checked or not; when it returns true and the box is
            // checked, the notice dialog is shown.
            boolean mNoShowTip = mapTypeManager.isSwitchTipShown(frag.getActivity());

            if (frag.tiltCheck.isChecked()) {
                if (mNoShowTip) {
                    mapTypeManager.showLocationNoticeDialog(frag.getActivity());
                }
                // Redraws only when there are points and a non-empty address; otherwise checking
                // the box leaves the map as it is, and unchecking never redraws here.
                if (null != frag.points && frag.points.size() > 0) {
                    if (!TextUtils.isEmpty(frag.address)) {
                        frag.drawLocationLines(frag.points,frag.address,  frag.latitude,  frag.longitude);
                    }
                }

            }
        }
    }
}
