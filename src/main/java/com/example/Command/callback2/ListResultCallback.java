/*
 * Callback reporting a loaded list on success, or a failure without details.
 */
package com.example.Command.callback2;

import java.util.List;

public interface ListResultCallback {
    void onSuccess(List list);
    void onFail();
}
