package com.calrolix.ffb.desngooglemapjs.b;

/**
 * Adds no methods of its own to TrackDataListener.
 */
public interface TrackViewListener extends TrackDataListener{
}
