package com.calrolix.dagps.callback2;

import java.util.HashMap;

/**
 * The push-tip settings arrive as a string-to-string map; onSettingsSaved carries no data.
 */
public interface MapView2 {
    void showSettings(HashMap<String, String> map);

    void onSettingsSaved();
}
