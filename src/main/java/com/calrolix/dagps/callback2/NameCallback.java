package com.calrolix.dagps.callback2;

/**
 * Both methods receive a refresh interval as text: the index time and the location time.
 */
public interface NameCallback {
    void onIndexTime(String time);

    void onLocationTime(String time);
}
