/*
 * Callback delivering one result whose type each caller chooses.
 */
package com.example.Command.callback2;

public interface ValueCallback {
    <T> void onResult(T result);
}
