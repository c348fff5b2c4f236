/*
 * Callback that reports a state change as an int and a boolean.
 */
package com.example.BaiduMap.callback;

public interface ChangeListener {
    void onStateChanged(int i, boolean flag);
}
