/*
 * Lists plain strings with one TextView row per item. setItems replaces the contents and refreshes
 * the widget. Each row caches a ViewHolder in its tag so that recycled rows skip findViewById.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.dagps.R;

import java.util.ArrayList;
import java.util.List;

public class SelectItemAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;

    public SelectItemAdapter(Context context) {
        this.context = context;
        // The adapter owns this list; setItems copies into it instead of keeping the caller's
        // list, so later changes to that list are not seen.
        this.items = new ArrayList<String>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> demos) {
        this.items.clear();
        this.items.addAll(demos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is supplied; otherwise the holder stored in
        // its tag is reused and only the text changes.
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_joinin, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.item_tv_joinin_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(items.get(i).toString());
        return view;
    }

    class ViewHolder {
        TextView nameView;
    }
}
