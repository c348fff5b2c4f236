package com.calrolix.dagps.callback2;

/**
 * Start and end times are strings. Only the end time has a setter.
 */
public interface TimeView {
    String getStartTime();

    String getEndTime();

    void setEndTime(String time);

    void reset();
}
