/*
 * Dialog click listener for RouteManagerAct whose onClick takes no action for any button.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class RouteEmptyDialogClick implements DialogInterface.OnClickListener {
    final RouteManagerAct activity;

    RouteEmptyDialogClick(RouteManagerAct routeManagerAct) {
        activity = routeManagerAct;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
