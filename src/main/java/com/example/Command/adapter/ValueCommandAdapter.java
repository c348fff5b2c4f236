/*
 * Binds ValueCommand items to item_command_value rows, showing each item's name key and a checked
 * marker on the selected value. Items are either adopted by reference with setValues or copied
 * into the current list with replaceValues, and both redraw.
 */
package com.example.Command.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Command.R;
import com.example.Command.bean.ValueCommand;

import java.util.ArrayList;
import java.util.List;

public class ValueCommandAdapter extends BaseAdapter {

    private List<ValueCommand> values;
    private final Context context;
    private final LayoutInflater inflater;

    public ValueCommandAdapter(Context context) {
        this.context = context;
        values = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }


    public List<ValueCommand> getValues() {
        return values;
    }

    /**
     * Copies into the list the adapter currently holds; after setValues, that list is the caller's
     * own.
     */
    public void replaceValues(List<ValueCommand> values) {
        this.values.clear();
        this.values.addAll(values);
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later edits to it show on the next redraw.
     */
    public void setValues(List<ValueCommand> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValueViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ValueViewHolder();
            convertView = inflater.inflate(R.layout.item_command_value, null);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_command_value);
            viewHolder.checkedView = (TextView) convertView.findViewById(R.id.checked_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ValueViewHolder) convertView.getTag();
        }
        ValueCommand valueCommand = values.get(position);

        // Only a real value of exactly "1" shows the checked marker; every other value hides it,
        // which also resets recycled rows.
        if(valueCommand.getRealValue().equals("1")){
            viewHolder.checkedView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.checkedView.setVisibility(View.GONE);
        }

        viewHolder.valueView.setText(valueCommand.getNameResKey());

        return convertView;
    }

    class ValueViewHolder {
        TextView valueView,checkedView;
    }
}
