/*
 * Applies a device group list from msg.obj to CarTreeListAct: it replaces the contents of the
 * activity's deviceGroups, checks the all radio and passes the same list to
 * carListAdapter.setData.
 */
package com.calrolix.dagps.view.act;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class CarTreeListHandler extends Handler {
    final CarTreeListAct activity;

    CarTreeListHandler(CarTreeListAct context) {
        activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        List deviceGroups1 = (List) msg.obj;
        // Clearing before addAll keeps deviceGroups equal to the latest message rather than
        // growing with each one.
        activity.deviceGroups.clear();
        activity.deviceGroups.addAll(deviceGroups1);

        activity.allRadio.setChecked(true);
        activity.carListAdapter.setData(deviceGroups1);
    }
}
