/*
 * A single no-argument callback, onLoaded, that carries no data.
 */
package com.calrolix.dagps.callback2;

public interface LoadedView {
    void onLoaded();
}
