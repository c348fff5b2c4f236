/*
 * Contract for a wheel's item count, widest label length and indexed labels.
 */
package com.calrolix.timepicker.adapter;

public interface WheelAdapter {
    int getItemsCount();

    int getMaxTextLength();

    String getItem(int index);
}
