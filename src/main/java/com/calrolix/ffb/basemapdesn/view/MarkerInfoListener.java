package com.calrolix.ffb.basemapdesn.view;

/**
 * Events of the map bubble: index 0 is a tap on the address, 1 to 3 the default buttons (track,
 * playback, setting) or the key of an extension button, 4 a selected marker and 5 a marker handed
 * in by broadcast. data is the MarkerDataEntity or ServiceProvider concerned.
 */
public interface MarkerInfoListener {
    <T> void onButtonClick(int index, T data);
}
