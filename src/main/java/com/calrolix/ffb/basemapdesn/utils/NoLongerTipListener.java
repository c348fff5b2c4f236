/*
 * Handles the dialog's positive button: it stores false for the switch-tip flag through
 * MapTypeManager.setSwitchTipShown, then closes the dialog.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.content.Context;
import android.content.DialogInterface;

class NoLongerTipListener implements DialogInterface.OnClickListener {
    final MapTypeManager owner;
    final Context context;

    NoLongerTipListener(MapTypeManager owner, Context context){
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setSwitchTipShown(context,false);
        dialog.dismiss();
    }
}
