/*
 * Records the group as owner.selectedGroup and asks dataManager to delete all alarms of its
 * pushType, so a later onEmpty clears this group.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

import com.calrolix.dagps.entity.PushTipSettings;

class DeleteClickListener2 implements
        View.OnClickListener {
     final int position;
     final PushTipSettings item;
    final AlarmExpandableAdapter owner;

    DeleteClickListener2(AlarmExpandableAdapter owner, int position, PushTipSettings item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.selectedGroup = position;
        owner.dataManager.deleteAlarmGroup(item.pushType);
    }
}
