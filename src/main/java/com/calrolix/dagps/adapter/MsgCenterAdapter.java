/*
 * Feeds an expandable list in which each group title in groups keys a list of raw strings in
 * children. Each child string becomes displayed text chosen by its group index, its child index
 * and the shape of the value: a formatted "over" string, a "today" string, a "not set" string, or
 * a label with the value appended. Group and child rows are inflated fresh on every call. Any
 * index pair that is not handled returns the row with its layout's default text.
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
import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.HashMap;
import java.util.List;

public class MsgCenterAdapter extends BaseExpandableListAdapter {

    private Context context;
    private HashMap<String, List<String>> children;
    private LayoutInflater inflater;
    private List<String> groups;

    public MsgCenterAdapter(Context context, HashMap<String, List<String>> children, List<String> groups) {
        this.context = context;
        this.children = children;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupP, int childP) {
        // Every title in groups must have a list in children; getChildrenCount relies on this as
        // well.
        return this.children.get(this.groups.get(groupP)).get(childP);
    }

    @Override
    public long getChildId(int groupP, int childP) {
        return childP;
    }

    @Override
    public View getChildView(int groupP, int childP, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is built each time, so no state carries over from
        // recycled rows.
        convertView = inflater.inflate(R.layout.item_child_msg_center, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_child_msg_center_act);
        String childString = children.get(groups.get(groupP)).get(childP);
        LogUtil.log("vivi", "text--" + childString);
        String tvString = "";
        if (groupP == 0) {
            if (childP == 0) {
                if (!TextUtils.isEmpty(childString)) {
                    // A leading minus is dropped before formatting, so "-12" gives "12". A lone
                    // "-" is passed through unchanged.
                    if (childString.startsWith("-")) {
                        if (childString.length() > 1) {
                            String temp = childString.substring(1, childString.length());
                            tvString = String.format(context.getString(R.string.cent_baoyangriqi_over), temp);
                        } else {
                            tvString = String.format(context.getString(R.string.cent_baoyangriqi_over), childString);
                        }
                    } else {
                        tvString = String.format(context.getString(R.string.cent_baoyangriqi_over), childString);
                    }
                } else {
                    //未取得数据
                    tvString = context.getString(R.string.cent_baoyangriqi_no_set);
                }
            } else if (childP == 1) {
                // The value is concatenated after the label rather than formatted into it.
                tvString = DirectionHelper.getResourceString(context, R.string.cent_weiquandianhua) + childString;
            } else {
                return convertView;
            }
        } else if (groupP == 1) {
            if (childP == 0) {
                if (TextUtils.isEmpty(childString)) {
                    tvString = context.getString(R.string.cent_baoxiuriqi_no_set);
                } else if (childString.startsWith("已超过") && !childString.equals("已超过0")) {
                    if (childString.equals("已超过17137")) {
                        tvString = context.getString(R.string.cent_baoxiuriqi_no_set);
                    } else {
                        String temp = childString.substring(3, childString.length());
                        tvString = String.format(context.getString(R.string.cent_baoxiuriqi_over), temp);
                    }
                } else if (childString.equals("已超过0")) {
                    tvString = context.getString(R.string.cent_is_today);
                } else {
                    // Any other non-empty value has its first five characters removed, and the
                    // remainder is formatted into cent_baoxiuriqi.
                    String temp = childString.substring(5, childString.length());
                    tvString = String.format(context.getString(R.string.cent_baoxiuriqi), temp);
                }
            } else if (childP == 1) {
                // Same rules as child 0, but using the cent_nianshengriqi strings.
                if (TextUtils.isEmpty(childString)) {
                    tvString = context.getString(R.string.cent_nianshengriqi_no_set);
                } else if (childString.startsWith("已超过") && !childString.equals("已超过0")) {
                    if (childString.equals("已超过17137")) {
                        tvString = context.getString(R.string.cent_nianshengriqi_no_set);
                    } else {
                        String temp = childString.substring(3, childString.length());
                        tvString = String.format(context.getString(R.string.cent_nianshengriqi_over), temp);
                    }
                } else if (childString.equals("已超过0")) {
                    tvString = context.getString(R.string.cent_is_today);
                } else {
                    String temp = childString.substring(5, childString.length());
                    tvString = String.format(context.getString(R.string.cent_nianshengriqi), temp);
                }
            } else {
                return convertView;
            }
        } else {
            // Groups beyond index 1 get the inflated row without any text being set.
            return convertView;
        }
        tv.setText(tvString);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupP) {
        return this.children.get(this.groups.get(groupP)).size();
    }

    @Override
    public Object getGroup(int groupP) {
        return this.groups.get(groupP);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupP) {
        return groupP;
    }

    @Override
    public View getGroupView(int groupP, boolean isExpand, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_group_msg_center, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_group_msg_center);
        tv.setTextSize(20f);
        ImageView img = (ImageView) convertView.findViewById(R.id.img_arrow_msg_center);
        // The arrow is chosen on every bind from isExpand, so it follows the group's current
        // expanded state.
        img.setImageResource(isExpand ? R.drawable.arrow_down : R.drawable.arrow_left);
        tv.setText(groups.get(groupP));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows are display-only and never report as selectable.
        return false;
    }
}
