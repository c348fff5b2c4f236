/*
 * Restores full window opacity on the activity when the map-type popup closes, undoing the 0.5 dim
 * set by showMapTypePicker.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MapTypeManager owner;
    final Activity activity;
    PopupDismissListener(MapTypeManager owner, Activity activity){
        this.owner = owner;
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1f, activity);
    }
}
