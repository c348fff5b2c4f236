/*
 * Shows diagnostic scan results as an expandable list: each group is an ObsInfo.ObdData, and its
 * children are the ObsInfo.Data entries stored in obsMap under that group's sysId as text.
 * checkingIndex splits the groups into three states: those before it show their result, the one at
 * it shows as under test, and those after it show as waiting. Callers advance the scan with
 * setCheckingIndex. Rows are recycled through holders kept in each view's tag.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;

import java.util.HashMap;
import java.util.List;

public class ObsExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Keys are the decimal text of each group's sysId; getChildrenCount and getChildView call
     * methods on the looked-up list, so every group needs an entry, even an empty one.
     */
    HashMap<String, List<ObsInfo.Data>> obsMap;
    private Context context;
    private LayoutInflater inflater;
    private List<ObsInfo.ObdData> groups;
    /*正在检测的组下标*/
    private int checkingIndex;

    public ObsExpandableAdapter(Context context, HashMap<String, List<ObsInfo.Data>> obsMap, List<ObsInfo.ObdData> groups, int checkingIndex) {
        this.context = context;
        this.checkingIndex = checkingIndex;
        this.obsMap = obsMap;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Also calls notifyDataSetChanged so every visible group rebinds in its new state; moving from
     * 2 to 3 turns group 2 into a result row and group 3 into the testing row.
     */
    public void setCheckingIndex(int index) {
        this.checkingIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0; hasStableIds returns false, so the list does not rely on them.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.child_obs, null);
            holder.tvClassify = (TextView) convertView.findViewById(R.id.tv_obs_classfy_child);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_obs_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The key is "" + sysId, so sysId 3 looks up "3"; childPosition then indexes that list
        // directly.
        List<ObsInfo.Data> list = obsMap.get("" + groups.get(groupPosition).sysId);
        // Concatenating with "" shows a null field as the text "null" instead of throwing.
        holder.tvDesc.setText("" + list.get(childPosition).obddescription);
        holder.tvClassify.setText("" + list.get(childPosition).obdcodestr);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return obsMap.get("" + groups.get(groupPosition).sysId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.group_obs, null);
            holder.imgArrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            holder.imgTip = (ImageView) convertView.findViewById(R.id.img_obs_tip);
            holder.tvClassify = (TextView) convertView.findViewById(R.id.tv_obs_classfy);
            holder.tvNums = (TextView) convertView.findViewById(R.id.tv_obs_nums);
            holder.tvObs = (TextView) convertView.findViewById(R.id.tv_obs);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ObsInfo.ObdData groupEntity = groups.get(groupPosition);
        // The group under test hides its count, tip icon and arrow; setClickable(true) makes the
        // row consume taps, so the list does not expand it.
        if (checkingIndex == groupPosition) {
            holder.tvObs.setText(context.getResources().getString(R.string.testing_obs));
            holder.imgTip.setVisibility(View.GONE);
            holder.tvNums.setVisibility(View.GONE);
            holder.imgArrow.setVisibility(View.INVISIBLE);
            holder.imgArrow.setVisibility(View.INVISIBLE);
            convertView.setClickable(true);
        } else if (groupPosition >= checkingIndex) {
            holder.imgArrow.setVisibility(View.INVISIBLE);
            holder.imgTip.setVisibility(View.GONE);
            holder.tvNums.setVisibility(View.GONE);
            holder.tvObs.setText(context.getResources().getString(R.string.watting_test));
            convertView.setClickable(true);
        } else {
            // Only a missing count or "0" is treated as fault-free. Any other count shows the
            // number and the fault icon.
            if (TextUtils.isEmpty(groupEntity.obdCount) || groupEntity.obdCount.equals("0")) {
                holder.tvNums.setVisibility(View.GONE);
                holder.tvObs.setText(context.getResources().getString(R.string.no_obd));
                holder.imgTip.setImageResource(R.drawable.trouble_free);
                holder.imgTip.setVisibility(View.VISIBLE);
                holder.imgArrow.setVisibility(View.INVISIBLE);
                convertView.setClickable(true);
            } else {
                // Groups with faults show the arrow and the count in parentheses, so obdCount "4"
                // reads "(4)", and they stay non-clickable so the list can expand them.
                holder.imgArrow.setVisibility(View.VISIBLE);
                holder.tvNums.setVisibility(View.VISIBLE);
                holder.tvObs.setText(context.getResources().getString(R.string.obd));
                holder.tvNums.setText("(" + groupEntity.obdCount + ")");
                holder.imgTip.setVisibility(View.VISIBLE);
                holder.imgTip.setImageResource(R.drawable.fault);
                convertView.setClickable(false);
            }
        }
        // The arrow image follows the expansion state on every bind, even while the arrow is
        // hidden.
        if (isExpanded) {
            holder.imgArrow.setImageResource(R.drawable.arrow_down);
        } else {
            holder.imgArrow.setImageResource(R.drawable.arrow_left);
        }
        holder.tvClassify.setText("" + groupEntity.obdTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True only where the child index equals the group index, e.g. child 1 of group 1 but not
        // child 0 of group 1.
        return groupPosition == childPosition;
    }

    /**
     * Holds a group row's sub-views in the row's tag so recycled rows skip findViewById.
     */
    class GroupViewHolder {
        TextView tvClassify;
        TextView tvNums;
        TextView tvObs;
        ImageView imgArrow;
        ImageView imgTip;
    }

    class ChildViewHolder {
        TextView tvClassify;
        TextView tvDesc;
    }
}
