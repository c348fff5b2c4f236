/*
 * Each change is routed by the identity of the box: play goes to setPlaying, the marker boxes call
 * the page's removeMarkerTypes with 1 when checked and 0 when not, followed by the icon names of
 * the markers concerned.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.widget.CompoundButton;

/**
 * Serves the check boxes of PlayBackGoogleJsFrag: play toggles playback, two boxes show or hide
 * marker types, satellite switches the map type.
 */
class PlaybackCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PlayBackGoogleJsFrag fragment;

    PlaybackCheckListener(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == fragment.playCheckBox) {
            fragment.setPlaying(isChecked);
        } else if (buttonView == fragment.pointCheckBox) {
            fragment.webView.loadUrl("javascript:removeMarkerTypes(" + (isChecked ? 1 : 0) + ",'im_stop')");
        } else if (buttonView == fragment.lbsCheckBox) {
            // Both icon names go in one call, so both marker kinds follow this single box.
            fragment.webView.loadUrl("javascript:removeMarkerTypes(" + (isChecked ? 1 : 0) + ",'ic_lbs','ic_wifi')");
        } else if (buttonView == fragment.satelliteCheckBox) {
            if (isChecked) {
                // The %s takes 0, so the page receives satellite("0").
                fragment.webView.loadUrl(String.format("javascript:satellite(\"%s\")", 0));
            } else {
                fragment.webView.loadUrl("javascript:satellite()");
            }
        }
    }
}
