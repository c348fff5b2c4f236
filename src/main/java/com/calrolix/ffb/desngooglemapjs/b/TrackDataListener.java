/*
 * Callback with a data list and a clear signal; TimeSelectPresenter holds one as its view.
 */
package com.calrolix.ffb.desngooglemapjs.b;

import java.util.List;

public interface TrackDataListener {
    void onDataReceived(List data);

    void onClear();
}
