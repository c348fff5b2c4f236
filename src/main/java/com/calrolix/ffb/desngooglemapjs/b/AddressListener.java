/*
 * Realtime-screen callback: CountdownHandler sends the countdown text to onAddressResolved, and
 * LatestPositionCallback sends the newest position to onTrackAdded.
 */
package com.calrolix.ffb.desngooglemapjs.b;

import java.util.List;

public interface AddressListener {
    void onAddressResolved(String address);

    void onTrackAdded(List log, String title, double lat, double lng);
}
