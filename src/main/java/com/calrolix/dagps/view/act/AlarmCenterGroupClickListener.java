/*
 * Group click handler for the alarm center's expandable list. When a collapsed group is tapped, it
 * loads that group's alarms up to tomorrow's date, keyed by the group's PushTipSettings pushType.
 * The date is URL-encoded before it reaches the presenter. Returning false leaves the normal
 * expand and collapse behaviour to the list.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.ExpandableListView;

import com.calrolix.dagps.entity.PushTipSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

class AlarmCenterGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AlarmCenterAct activity;

    AlarmCenterGroupClickListener(AlarmCenterAct act) {
        this.activity = act;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        boolean isExpanded = parent.isGroupExpanded(groupPosition);
        // Only a tap on a collapsed group triggers a load. Collapsing an open group requests
        // nothing.
        if (!isExpanded) {
            PushTipSettings data = (PushTipSettings) activity.adapter.getGroup(groupPosition);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH);
            int d = calendar.get(Calendar.DAY_OF_MONTH);

            String etime = y + "-" + (m + 1) + "-" + d;
            try {
                etime = URLEncoder.encode(etime,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If encoding fails, the end time falls back to an empty string and the load still
                // goes ahead.
                etime = "";
            }
            activity.presenter.loadAlarms(data.pushType, etime);
        }
        return false;
    }
}
