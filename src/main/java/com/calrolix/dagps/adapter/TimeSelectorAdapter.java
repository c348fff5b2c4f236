/*
 * Shows a list of strings, one per row of a time-selection list.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.dagps.R;

import java.util.List;

public class TimeSelectorAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private List<String> items;

	public TimeSelectorAdapter(Context context, List<String> items)
	{
		this.context = context;
		// Keeps the caller's list rather than a copy, so changes to it show after
		// notifyDataSetChanged.
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public String getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is ignored, so no row is reused.
		View rootView = inflater.inflate(R.layout.item_lv_selector_time_history_act, null);
		TextView tvContent = (TextView) rootView.findViewById(R.id.item_tv_content_select_time_history_act);
		tvContent.setText(items.get(position));
		return rootView;
	}
}
