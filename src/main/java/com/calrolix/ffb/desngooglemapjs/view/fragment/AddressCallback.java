/*
 * Takes a ResultCallback result and posts a SetTextRunnable to the fragment activity's UI thread,
 * which writes the address string into the TextView given at construction.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

class AddressCallback implements ResultCallback {
    final GoogleJSTrackFrag       frag;
    final TextView view;

    AddressCallback(GoogleJSTrackFrag googleJSFrag, TextView tvAddressOne) {
        frag = googleJSFrag;
        view = tvAddressOne;
    }

    @Override
    public void onResult(String address, String location) {
        frag.getActivity().runOnUiThread(new SetTextRunnable(this, address));
    }
}
