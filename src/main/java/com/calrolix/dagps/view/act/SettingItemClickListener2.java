/*
 * Routes taps in a SettingAct list to that activity's sensor methods. The choice depends only on
 * the row position; the view and row id arguments are ignored. Each threshold is passed unchanged
 * to applySensitivity, which decides what the value means.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener2 implements AdapterView.OnItemClickListener {
    final SettingAct activity;

    SettingItemClickListener2(final SettingAct activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Row 0 turns the shake off, and rows 1 to 3 apply 4500, 3500 and 2500 in that order.
        // Other positions do nothing.
        switch (position) {
            case 0:
                activity.disableSensor();
                break;
            case 1:
                activity.applySensitivity(4500);
                break;
            case 2:
                activity.applySensitivity(3500);
                break;
            case 3:
                activity.applySensitivity(2500);
                break;
        }
    }
}
