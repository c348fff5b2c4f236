/*
 * Signals success with no data and supplies a result string on request.
 */
package com.calrolix.dagps.callback2;

public interface ResultCallback {
    void onSuccess();

    String getResult();
}
