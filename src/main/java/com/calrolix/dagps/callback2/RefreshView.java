/*
 * A single no-argument method that asks the implementer to start a countdown.
 */
package com.calrolix.dagps.callback2;

public interface RefreshView {
    void startCountDown();
}
