package com.calrolix.dagps.callback2;

import java.util.HashMap;

/**
 * Entries arrive as a string-to-string map. clearMap carries no data.
 */
public interface MapView2 {
    void showMap(HashMap<String, String> map);

    void clearMap();
}
