/*
 * Callback notified with a raw list once it has loaded.
 */
package com.example.Command.callback2;

import java.util.List;

public interface ListCallback {
    void onLoaded(List list);
}
