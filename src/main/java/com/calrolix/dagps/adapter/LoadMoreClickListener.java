/*
 * Requests the next page of alarms for one group. The last loaded alarm's time is the paging
 * cursor.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.PushTipSettings;
import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

class LoadMoreClickListener implements View.OnClickListener {
    final AlarmExpandableAdapter.ChildViewHolder holder;
    final int groupPosition;
    final AlarmExpandableAdapter owner;

    LoadMoreClickListener(AlarmExpandableAdapter owner, AlarmExpandableAdapter.ChildViewHolder holder, int groupPosition) {
        this.owner = owner;
        this.holder = holder;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(final View v) {
        // The tag is the group's AlarmItemAdapter, set as the load-more view's tag in
        // getChildView.
        AlarmItemAdapter adapter = (AlarmItemAdapter) v.getTag();
        holder.loadMoreText.setText(
                DirectionHelper.getResourceString(owner.context, R.string.gl_jiazai)
        );
        // The selection is recorded before the request so AlarmHandler merges the page into this
        // group.
        owner.selectedAdapter = adapter;
        owner.selectedGroup = groupPosition;
        PushTipSettings group = owner.groups.get(groupPosition);
        List<Alarm> childs = owner.children.get(group.pushType);
        // The group must already hold at least one alarm; its last alarm's ptime marks where the
        // next page starts.
        Alarm alarm = childs.get(childs.size() - 1);
        // The current alarms are kept so AlarmHandler can append the next page after them (after
        // a first page they already are that list, so it is copied before being refilled).
        List<Alarm> shown = new ArrayList<>(childs);
        owner.loadedAlarms.clear();
        owner.loadedAlarms.addAll(shown);
        String time = "";
        try {
            // ptime is URL-encoded as UTF-8; if encoding throws, the request is still sent with an
            // empty time.
            time = URLEncoder.encode(alarm.ptime, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.dataManager.loadAlarms(group.pushType
                , time);
    }
}
