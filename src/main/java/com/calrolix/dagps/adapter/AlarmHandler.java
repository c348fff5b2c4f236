/*
 * Applies presenter results to the group recorded in owner.selectedGroup. Message 0 merges a
 * loaded page after the alarms already shown. Message 1 empties the group's alarms and sets its
 * count to "0".
 */
package com.calrolix.dagps.adapter;

import android.os.Handler;
import android.os.Message;

import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import java.util.HashMap;
import java.util.List;

class AlarmHandler extends Handler {
    final AlarmExpandableAdapter owner;

    AlarmHandler(AlarmExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                HashMap<String, List<Alarm>> map1 = (HashMap<String, List<Alarm>>) msg.obj;
                // Only the selected group's entry is merged; any other entries in the map are
                // stored as they arrived.
                List<Alarm> allList = map1.get(owner.groups.get(owner.selectedGroup).pushType);
                // Appending after the copied alarms gives old-then-new order; for example, 20
                // shown plus a page of 20 gives 40.
                owner.loadedAlarms.addAll(owner.loadedAlarms.size(), allList);
                // The page is replaced by the accumulated list, so children then holds
                // loadedAlarms itself.
                map1.put(owner.groups.get(owner.selectedGroup).pushType, owner.loadedAlarms);
                owner.addChildAlarms(map1);
                owner.selectedAdapter.notifyDataSetChanged();

                break;
            case 1:
                List<Alarm> children = owner.children.get(
                        owner.groups.get(owner.selectedGroup).pushType);
                // The list is cleared in place, so any adapter or map entry holding the same list
                // also sees it empty.
                if (children != null && children.size() > 0) {
                    children.clear();
                }
                owner.children.put(owner.groups.get(owner.selectedGroup).pushType, children);
                owner.addChildAlarms(owner.children);
                // A count of "0" hides the group's badge the next time the group views are
                // rebuilt.
                owner.groupTips.put(
                        owner.groups.get(owner.selectedGroup)
                                .pushType, "0");
                break;
        }
    }
}
