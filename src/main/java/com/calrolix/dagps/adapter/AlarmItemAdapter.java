/*
 * Lists one group's alarms inside a child row. Every row shows the same type label, which is
 * resolved from alarmType, plus an optional note and the alarm time.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmItemAdapter extends BaseAdapter {

    /**
     * The adapter's own list: addAlarms copies elements in, so removeAt does not change the
     * caller's list.
     */
    private List<Alarm> alarms = new ArrayList<Alarm>();

    private LayoutInflater inflater;

    private final Context context;

    private String alarmType;

    public AlarmItemAdapter(Context context, String alarmType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.alarmType = alarmType;
    }

    /**
     * position must be a valid index; onError uses this to drop a swiped alarm.
     */
    public void removeAt(int position) {
        this.alarms.remove(position);
        notifyDataSetChanged();
    }
    /**
     * 添加报警
     * @param alarms
     */
    public void addAlarms(List<Alarm> alarms) {
        // Appends, so adding the same list twice shows each alarm twice.
        this.alarms.addAll(alarms);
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
        AlarmItemViewHolder viewHolder;
        View inflate = convertView;
        if (convertView == null) {
            viewHolder = new AlarmItemViewHolder();
            inflate = inflater.inflate(R.layout.item_slipe_lv_alerm, null);
            viewHolder.typeView = (TextView) inflate.findViewById(R.id.tv_alarm_type);
            viewHolder.timeView = (TextView) inflate.findViewById(R.id.alarm_time);
            viewHolder.noteView = (TextView) inflate.findViewById(R.id.tv_notea);
            inflate.setTag(viewHolder);
        } else {
            viewHolder = (AlarmItemViewHolder) convertView.getTag();
        }
        Alarm alarm = alarms.get(position);
        // getIdentifier gives 0 when alarmType names no string resource; getString(0) then throws,
        // and the catch shows alarmType as raw text.
        int id = context.getResources()
                .getIdentifier(alarmType,
                        "string", context.getPackageName());

        // 设置报警类型
        try {
            viewHolder.typeView.setText(context.getString(id)+"");
        } catch (Exception e) {
            viewHolder.typeView.setText(alarmType);
            e.printStackTrace();
        }
        // A null or empty note hides the note view on this row, including a recycled one.
        if(TextUtils.isEmpty(alarm.Notea)) {
            viewHolder.noteView.setVisibility(View.GONE);
        } else {
            String notea = alarm.Notea;
            // Only the exact value "Circle" is replaced, by the circular fence string; any other
            // note is shown as it is.
            if (notea.equals("Circle")) {
                notea = context.getString(R.string.circular_fence);
            }
            viewHolder.noteView.setText(notea);
            viewHolder.noteView.setVisibility(View.VISIBLE);
        }
        // 设置时间
        String time;
        // An empty ptime, or one containing "-" or "/", is taken as already formatted and shown
        // unchanged. Any other value is parsed as a long for DateUtils2, and a parse failure
        // shows an empty time.
        if ((TextUtils.isEmpty(alarm.ptime) ||
                alarm.ptime.contains("-") ||
                alarm.ptime.contains("/"))) {
            time = alarm.ptime;
        } else {
            try {
                time = DateUtils2.getInstance().formatDateTime(Long.parseLong(alarm.ptime));
            } catch (Exception e) {
                time = "";
            }
        }

        viewHolder.timeView.setText(time);
        return inflate;
    }


    class AlarmItemViewHolder {

        TextView typeView;
        TextView timeView;
        TextView noteView;
    }
}
