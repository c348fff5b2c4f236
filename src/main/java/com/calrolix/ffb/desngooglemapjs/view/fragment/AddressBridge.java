/*
 * Exposes returnAddr to page JavaScript; each call posts an EmptyRunnable onto the UI thread of
 * the owning fragment's activity.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.webkit.JavascriptInterface;

class AddressBridge {
    final GoogleJSTrackFrag frag;

    AddressBridge(GoogleJSTrackFrag googleJSFrag) {
        frag = googleJSFrag;
    }

    @JavascriptInterface
    public void returnAddr(String address) {
        frag.getActivity().runOnUiThread(new EmptyRunnable(this));
    }
}
