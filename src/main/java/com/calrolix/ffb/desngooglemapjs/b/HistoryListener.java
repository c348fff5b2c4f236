/*
 * Callback for a history list with its title and an update flag.
 */
package com.calrolix.ffb.desngooglemapjs.b;

import java.util.List;

public interface HistoryListener {
    void onListReady(List hisList, String title, boolean shouldUpdate);
}
