/*
 * Dialog click handler for the route screen with an empty body, so pressing the button does
 * nothing beyond the dialog's own handling.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class RouteManagerCancelListener implements DialogInterface.OnClickListener {

    final RouteManagerAct activity;

    RouteManagerCancelListener(RouteManagerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
