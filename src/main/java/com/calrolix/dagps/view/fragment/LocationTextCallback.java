/*
 * Address listener for InfoFrag. It writes the location label string followed by the resolved
 * address into the TextView handed back with the result.
 */
package com.calrolix.dagps.view.fragment;

import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.view.AddressListener;

class LocationTextCallback implements AddressListener
{
    final InfoFrag fragment;

    LocationTextCallback(InfoFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTextResult(String address, TextView textView)
    {
        textView.setText(fragment.getString(R.string.loaction) + address);
    }
}
