// Working replacement for versionchecklib's UIActivity: the screen that hosts the update offer of
// the current check (Mission), since the check runs with the application context. a(int, int) is
// the contrast ratio of two colours (1 to 21), used by the app to pick readable button text.
package com.allenliu.versionchecklib.v2.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.allenliu.versionchecklib.c.a.Mission;

public class UIActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mission mission = Mission.current();
        if (mission == null) {
            finish();
            return;
        }
        mission.showIn(this);
    }

    public static float a(int color1, int color2) {
        double l1 = luminance(color1);
        double l2 = luminance(color2);
        return (float) ((Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05));
    }

    private static double luminance(int color) {
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color))
                + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
