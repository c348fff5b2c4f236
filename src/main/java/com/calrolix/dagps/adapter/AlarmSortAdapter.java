/*
 * Lists alarms by sort id, each row showing the alarm type name, the device nickname and the time.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.enums.AlarmTypeEnum;
import com.example.ZhongxingLib.entity.AlarmBySortId;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警分类适配器
 *
 */
public class AlarmSortAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AlarmBySortId> alarms;
    private Context context;

    public AlarmSortAdapter(Context context) {
        this.context = context;
        alarms = new ArrayList<AlarmBySortId>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends and returns the adapter's own live list, so a caller's changes to the returned list
     * change what is shown.
     */
    public List<AlarmBySortId> addAlarms(List<AlarmBySortId> alarms) {
        this.alarms.addAll(alarms);
        notifyDataSetChanged();
        return this.alarms;
    }

    /**
     * Unlike the other clear methods in this package, this one notifies the list at once.
     */
    public void clear() {
        this.alarms.clear();
        notifyDataSetChanged();
    }

    /**
     * 返回报警数
     * */
    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder viewHolder;
        View inflate = convertView;
        if (convertView == null) {
            viewHolder = new SortViewHolder();
            inflate = inflater.inflate(R.layout.item_alarms, null);
            viewHolder.alarmIcon = (ImageView) inflate
                    .findViewById(R.id.alarm_iv);
            viewHolder.typeView = (TextView) inflate
                    .findViewById(R.id.tv_alarm_type);
            viewHolder.timeView = (TextView) inflate
                    .findViewById(R.id.alarm_time);
            viewHolder.nicknameView = (TextView) inflate.findViewById(R.id.tv_nickname);
            inflate.setTag(viewHolder);
        } else {
            viewHolder = (SortViewHolder) convertView.getTag();
        }
        AlarmBySortId info = alarms.get(position);

        // 设置报警类型
        try {
            // The classify code, as text, is turned into a string resource by
            // AlarmTypeEnum.getName; if that lookup throws, the text from getRemarts is shown
            // instead.
            viewHolder.typeView.setText(context.getString(AlarmTypeEnum.getName(info.getClassify()+"")));
        } catch (Exception e) {
            viewHolder.typeView.setText(AlarmTypeEnum.getRemarts(info.getClassify()+""));
            e.printStackTrace();
        }

        // The nickname comes straight from the full name, with no fallback.
        viewHolder.nicknameView.setText(info.getFullname());
        // 设置时间
        viewHolder.timeView.setText(info.getPtime() + "");

        return inflate;
    }

    class SortViewHolder {
        ImageView alarmIcon;
        TextView typeView;
        TextView timeView;
        TextView nicknameView;
    }


}
