/*
 * Backs a list view with a list of strings, one row per item, and uses the position as the item
 * id. getCount and getView read the list on every call, so it is shared with the caller rather
 * than copied.
 */
package com.calrolix.ffb.basemapdesn.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.R;

import java.util.List;

public class TimeHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;

    public TimeHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row with no parent on every call and puts the item's string into its text
        // view.
        View view = inflater.inflate(R.layout.item_lv_selector_time_history_act, null);

        TextView tv = (TextView) view.findViewById(R.id.item_tv_content_select_time_history_act);

        tv.setText(items.get(position));

        return view;
    }

}
