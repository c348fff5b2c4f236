/*
 * Callback reporting a single boolean outcome through onResult.
 */
package com.example.Command.callback2;

public interface BooleanCallback {
    void onResult(boolean result);
}
