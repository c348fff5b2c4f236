/*
 * Fetches hardware condition data for the car id stored in preferences. ConditionCallback writes
 * the reply into MaintenanceTypeEnum and notifies the listener.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.FinishView;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.carcloud.CarHardwareApi;

public class ConditionRequest
        extends MessagePresenter {
    final Context context39;
    final FinishView listener;

    public ConditionRequest(Context ctx,
                            FinishView l) {
        this.context39 = ctx;
        this.listener = l;
    }

    public void loadCondition() {
        // The car id is read from preferences at call time.
        String car_id = AppPreferences.getUserValue(context39);
        CarHardwareApi.fetchCarHardware(context39,false,car_id,new ConditionCallback(this));
    }
}
