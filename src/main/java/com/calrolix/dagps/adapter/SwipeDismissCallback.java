/*
 * Handles a swiped-away alarm row. It records the row, its adapter and its group on the owner,
 * then asks dataManager to process that alarm. The owner's onError uses these recorded values to
 * remove the row.
 */
package com.calrolix.dagps.adapter;

import com.calrolix.dagps.view.view.SwipeDismissListView;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

class SwipeDismissCallback implements SwipeDismissListView.OnDismissCallback {
    final AlarmExpandableAdapter owner;
    final AlarmItemAdapter adapter;

    SwipeDismissCallback(AlarmExpandableAdapter owner, AlarmItemAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(int position, AlarmItemAdapter adapter,int gruopPosition) {
        try {
            // Only positions of real items are accepted; with 5 alarms that is 0 to 4, so the
            // footer position 5 is ignored.
            if (position >= 0 && position <= adapter.getCount() - 1) {
                owner.selectedPosition = position;
                owner.selectedAdapter = adapter;
                owner.selectedGroup = gruopPosition;
                // The alarm is read from the adapter given at construction; getChildView passes
                // that same adapter as the callback argument.
                Alarm alarm = (Alarm) this.adapter.getItem(position);
                owner.dataManager.processAlarm(alarm);
            }
        } catch (Exception e) {
            // Any exception is printed and logged, and no request is made.
            e.printStackTrace();
            LogUtil.log("vivi", "Exception--" + e.getMessage());
        }
    }
}
