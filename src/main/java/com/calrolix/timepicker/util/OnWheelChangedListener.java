/*
 * Callback told a wheel's old and new value after a change.
 */
package com.calrolix.timepicker.util;

import com.calrolix.timepicker.view.WheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
