/*
 * A single callback, onFinish, that carries no data.
 */
package com.calrolix.dagps.callback2;

public interface FinishView {
    void onFinish();
}
