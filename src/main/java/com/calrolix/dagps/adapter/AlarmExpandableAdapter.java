/*
 * Drives an expandable alarm list. Each group is a push type parsed from the PushTip.xml asset,
 * and each group has a single child row that hosts a swipeable list of that type's alarms. Both
 * children and the badge counts in groupTips are keyed by the group's pushType. Listeners record
 * selectedGroup, selectedPosition and selectedAdapter before calling dataManager. When results
 * come back through the AlarmCallback methods, onAlarms and onEmpty pass them to AlarmHandler as
 * messages, and the handler applies them to the recorded group.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.AlarmCallback;
import com.calrolix.dagps.entity.PushTipSettings;
import com.calrolix.dagps.parser.PushTipParser;
import com.calrolix.dagps.presenter.DevicePresenter;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.util.StreamBuffer;
import com.calrolix.dagps.view.view.SwipeDismissListView;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlarmExpandableAdapter extends BaseExpandableListAdapter implements AlarmCallback {

    /**
     * Group rows in display order; a group position indexes this list, and that group's pushType
     * is the key into children and groupTips.
     */
    List<PushTipSettings> groups = new ArrayList<>();

    /**
     * Alarm count per pushType, held as numeric text; every use parses it with Double.parseDouble
     * and truncates to int, so "12.0" reads as 12.
     */
    HashMap<String, String> groupTips = new HashMap<>();

    /**
     * Alarms shown in each group's child list, per pushType; AlarmHandler merges loaded pages and
     * cleared groups into this map.
     */
    HashMap<String, List<Alarm>> children = new HashMap<>();

    private LayoutInflater inflater;
    final Context context;
    /**
     * The listeners set these three before a dataManager request, and the callbacks read them, so
     * they only ever describe the most recent request.
     */
    int selectedPosition = 0;
    int selectedGroup = 0;

    AlarmItemAdapter selectedAdapter;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * adapter, so callback results are applied to the lists on that thread.
     */
    Handler handler = new AlarmHandler(this);
    /**
     * 操作报警数据
     */
    DevicePresenter dataManager;

    public AlarmExpandableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Groups are loaded before dataManager exists, so the list has its rows before any request
        // can be made.
        loadPushTips(context);
        dataManager = new DevicePresenter(context, this);
    }

    /**
     * Working list for paging: LoadMoreClickListener refills it with the alarms already shown, and
     * AlarmHandler appends the next page and stores it back into children.
     */
    final List<Alarm> loadedAlarms = new ArrayList<>();

    /**
     * The parser is given the OBD device setting from preferences; any exception (missing asset,
     * parse failure) is printed and setGroups is skipped, so the groups stay empty at
     * construction.
     */
    private void loadPushTips(Context context) {
        String obdDevice = AppPreferences.getObdDevice(context);
        PushTipParser t = new PushTipParser(obdDevice);
        try {
            InputStream open = context.getAssets().open("PushTip.xml");
            StreamBuffer buffer = new StreamBuffer(open);
            setGroups(t.parse(buffer.toInputStream()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the group list is emptied; children and groupTips keep their entries.
     */
    public void clear() {
        groups.clear();
    }

    @Override
    public <T> void onData(T data) {

    }

    @Override
    public void onAlarms(HashMap<String, List<Alarm>> alarms) {
        // what 0 selects AlarmHandler's page-merging branch, with the map carried as obj.
        Message msg = new Message();
        msg.obj = alarms;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Clearing first makes this a replacement, not an append.
     */
    public void setGroups(List<PushTipSettings> groups) {
        clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * putAll replaces the list of any pushType present in alarms and keeps the others.
     */
    public void addChildAlarms(HashMap<String, List<Alarm>> alarms) {
        children.putAll(alarms);
        notifyDataSetChanged();
    }

    public void setGroupTips(HashMap<String, String> groupTips) {
        // The caller's map becomes the adapter's own, so later updates from onError and
        // AlarmHandler write into that same map.
        this.groupTips = groupTips;
        notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        // what 1 makes AlarmHandler empty the selected group and zero its count.
        handler.sendEmptyMessage(1);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole alarm list of the group whatever childPosition is, matching the single
        // child row per group.
        return children.get(groups.get(groupPosition).pushType);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        View inflate = convertView;
        // The footer ViewStub is added only when the row is first inflated, so recycled rows do
        // not collect extra footers.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();

            inflate = inflater.inflate(R.layout.child_alarm_center, null);
            childViewHolder.listView =
                    (SwipeDismissListView) inflate.findViewById(R.id.SwipeDismissListView_child_alerm_center);
            childViewHolder.listView.addFooterView(new ViewStub(context));
            childViewHolder.emptyView = inflate.findViewById(R.id.view_alarm_Empty);
            childViewHolder.loadMoreView = inflate.findViewById(R.id.load_more);
            childViewHolder.loadMoreText = (TextView) inflate.findViewById(R.id.tv_load_more);
            inflate.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) inflate.getTag();
        }
        childViewHolder.loadMoreText.setText(context.getString(R.string.str_loading_more));
        PushTipSettings push = groups.get(groupPosition);
        List<Alarm> childs = children.get(push.pushType);
        // A fresh AlarmItemAdapter is built on every bind and filled from children, so the row
        // shows the map's current contents; it is also set as the load-more view's tag for
        // LoadMoreClickListener.
        AlarmItemAdapter alarmAdapter = new AlarmItemAdapter(context, groups.get(groupPosition).explanation);
        childViewHolder.listView.setAdapter(alarmAdapter);
        childViewHolder.loadMoreView.setTag(alarmAdapter);

        // The listener keeps this adapter and group position so a tapped row can be mapped back to
        // its alarm and group text.
        childViewHolder.listView.setOnItemClickListener(new AlarmItemClickListener(this, alarmAdapter, groupPosition));


        // A null or empty list shows the empty view and leaves the adapter empty.
        if (childs == null || childs.size() == 0) {
            childViewHolder.emptyView.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.emptyView.setVisibility(View.GONE);
            alarmAdapter.addAlarms(childs);
        }
                /*
                 * 设置删除回调
                 */
        childViewHolder.listView.setOnDismissCallback(new SwipeDismissCallback(this, alarmAdapter), alarmAdapter, groupPosition);//注意这里的adapter参数

        // Load more appears only when the count exceeds what is loaded; for example, "35" with 20
        // loaded shows it and hides the empty view. A type with no count hides it, as its badge is.
        if (groupTips != null && groupTips.size() > 0) {
            String tip = groupTips.get(push.pushType);
            if (tip != null && (int) (Double.parseDouble(tip)) > alarmAdapter.getCount()) {
                childViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                childViewHolder.emptyView.setVisibility(View.GONE);
            } else {
                childViewHolder.loadMoreView.setVisibility(View.GONE);
            }
        }
        // The holder is passed so the click can switch the load-more text to its loading string.
        childViewHolder.loadMoreView.setOnClickListener(new LoadMoreClickListener(this, childViewHolder, groupPosition));
        return inflate;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: that single row holds the whole alarm list of the group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so the arrow, icon and badge are always set from
        // scratch.
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        View inflate = inflater.inflate(R.layout.item_gruop_expand_lv_act_alarm_center, null);
        groupViewHolder.titleView = (TextView) inflate.findViewById(R.id.tv_group);
        groupViewHolder.groupIcon = (ImageView) inflate.findViewById(R.id.img_group);
        groupViewHolder.indicatorView = (ImageView) inflate.findViewById(R.id.img_indicator_item_alarm_center);
        groupViewHolder.tipText = (TextView) inflate.findViewById(R.id.tv_alem_tip);
        groupViewHolder.tipContainer = inflate.findViewById(R.id.container_tip);
                /*删除按钮*/
        Button btn_delete = (Button) inflate.findViewById(R.id.btn_delete);
        final PushTipSettings item = groups.get(groupPosition);
        // getIdentifier returns 0 when no drawable named imageKey exists in this package.
        int resId = context.getResources()
                .getIdentifier(item.imageKey, "drawable", context
                        .getPackageName());
        groupViewHolder.groupIcon.setImageResource(resId);
        int id = context.getResources()
                .getIdentifier(item.explanation,
                        "string", context.getPackageName());
        // explanation is either the name of a string resource or literal text; a name with no
        // matching resource is shown as it is.
        if (id != 0) {
            groupViewHolder.titleView.setText(context.getString(id));
        } else {
            groupViewHolder.titleView.setText(item.explanation);
        }

        if (isExpanded) {
            groupViewHolder.indicatorView.setImageResource(R.drawable.arrow_down);
        } else {
            groupViewHolder.indicatorView.setImageResource(R.drawable.arrow_left);
        }
        // The listener captures this group's position and settings so the delete request targets
        // its pushType.
        btn_delete.setOnClickListener(new DeleteClickListener2(this, groupPosition, item));
        String tip;
        // A type with no count is treated as "0", which hides the badge.
        if (groupTips.get(item.pushType) == null) {
            tip = "0";
        } else {
            tip = groupTips.get(item.pushType);
        }
        // A count that truncates to 0, such as "0" or "0.5", hides the badge.
        if (TextUtils.isEmpty(tip) || (int) (Double.parseDouble(tip)) == 0) {
            groupViewHolder.tipContainer.setVisibility(View.GONE);
        } else {
            groupViewHolder.tipContainer.setVisibility(View.VISIBLE);
            // Any count of 100 or more, such as "100", shows as "99+".
            int count = (int) (Double.parseDouble(tip));
            tip = count >= 100 ? "99+" : count + "";
            groupViewHolder.tipText.setText(tip);
        }
        return inflate;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Removes the alarm at selectedPosition from selectedGroup. The item adapter copied its alarms
     * into its own list, so the row has to be removed from both that adapter and children. The
     * group's count is then lowered by one, so "5" becomes "4".
     */
    @Override
    public void onError() {
        PushTipSettings tip = groups.get(selectedGroup);
        if (tip != null) {
            selectedAdapter.removeAt(selectedPosition);
            children.get(tip.pushType).remove(selectedPosition);
            String text = groupTips.get(tip.pushType);
            if (!TextUtils.isEmpty(text)) {
                int count = (int) (Double.parseDouble(text)) - 1;
                groupTips.put(tip.pushType, count + "");
            }
            notifyDataSetChanged();
        }
    }

    class GroupViewHolder {
        ImageView groupIcon;
        TextView titleView;
        ImageView indicatorView;
        TextView tipText;
        View tipContainer;
    }

    class ChildViewHolder {
        SwipeDismissListView listView;
        View emptyView;
        View loadMoreView;
        TextView loadMoreText;
    }


}
