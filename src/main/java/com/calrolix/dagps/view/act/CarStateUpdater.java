/*
 * Applies one marker snapshot to the one-key test screen, turning motion state and status into
 * flags on OneKeyTestAct and then choosing which views show. A stopped, idle or ignition-off car
 * resets the test view, leaves a running test alone, or falls through to the offline warning. A
 * car with ignition on shows the ignition warning instead. The flags are activity fields, so other
 * classes in the package read the latest snapshot.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

class CarStateUpdater implements Runnable {
    final OneKeyTestAct activity;
    final MarkerDataEntity entity;

    CarStateUpdater(OneKeyTestAct activity, MarkerDataEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        String state = entity.getMotionState();
        String idleState = entity.getMotionState();
        String status = entity.getStatus();
        // The ignition flag is the first character of the status; a null or empty status gives "",
        // so "1..." means ignition on, while "" or "0..." means off.
        String ignition = TextUtils.isEmpty(status) ? "" : status.substring(0, 1);
        if (state.equals("0")) {
            activity.isStationary = true;
        } else {
            activity.isStationary = false;
        }
        if (idleState.equals("0")) {
            activity.isIdle = true;
        } else {
            activity.isIdle = false;
        }
        if (TextUtils.isEmpty(ignition) || ignition.equals("0")) {
            activity.hasIgnition = false;
        } else {
            activity.hasIgnition = true;
        }

        if (activity.isStationary) {
            activity.showIgnition = false;

            // While the result list is on screen the offline warning is skipped: a running test is
            // left untouched, otherwise resetTestView restores the ready layout.
            if (activity.expandList.isShown()) {
                activity.historyText.setVisibility(View.GONE);

                if (activity.isTesting)
                    return;

                activity.resetTestView();
                return;
            } else
                activity.carStateText.setVisibility(View.VISIBLE);
        } else {
            if (activity.isIdle || !activity.hasIgnition) {
                activity.showIgnition = false;

                if (activity.expandList.isShown()) {
                    activity.historyText.setVisibility(View.GONE);

                    if (activity.isTesting)
                        return;

                    activity.resetTestView();
                    return;
                } else
                    activity.carStateText.setVisibility(View.GONE);
            } else {
                activity.showIgnition = true;
                activity.historyText.setVisibility(View.GONE);

                // The ignition warning replaces the screen only when no results are shown; either
                // way the method returns before the offline block.
                if (!activity.expandList.isShown()) {
                    activity.carStateText.setVisibility(View.GONE);
                    activity.warnLayout.setVisibility(View.VISIBLE);
                    activity.warnImage.setVisibility(View.VISIBLE);
                    activity.infoText.setText(activity.getResources().getString(R.string.device_is_ignition));
                    activity.infoText.setGravity(Gravity.CENTER);
                }
                return;
            }
        }

        // Reached only with the list hidden and the car stationary, idle or without ignition;
        // shows the offline tip left-aligned and hides the results and the repair link.
        activity.warnLayout.setVisibility(View.VISIBLE);
        activity.warnImage.setVisibility(View.VISIBLE);
        activity.infoText.setText(activity.getResources().getString(R.string.device_offline_tip));
        activity.infoText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        activity.expandList.setVisibility(View.GONE);

        activity.gotoRepairText.setVisibility(View.GONE);

        activity.historyText.setVisibility(View.VISIBLE);
    }
}
