/*
 * Delivers a single boolean result to the implementer.
 */
package com.calrolix.dagps.callback2;

public interface BoolCallback {
    void onResult(boolean bool);
}
