package com.calrolix.ffb.desngooglemapjs.b;

/**
 * TrackDataListener plus a reset of the view.
 */
public interface TrackViewListener extends TrackDataListener{
    void onReset();
}
