package com.ffb.sensor.listener;

import android.content.Context;

/**
 * Told by SensorController when a shake is detected (onTrigger) and when the action it started has
 * reported its result (onTriggerEnd).
 */
public interface SensorListener {
    void onTrigger(Context context);

    void onTriggerEnd(Context context);
}
