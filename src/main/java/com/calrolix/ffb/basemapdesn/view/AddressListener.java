package com.calrolix.ffb.basemapdesn.view;

import android.widget.TextView;

/**
 * Receives the address text found for a point, together with the TextView it was asked for.
 */
public interface AddressListener {
    void onTextResult(String address, TextView view);
}
