/*
 * Closes the dialog when the negative button of MapTypeManager's location notice is tapped, and
 * saves nothing.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MapTypeManager owner;

    DismissClickListener(MapTypeManager owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
