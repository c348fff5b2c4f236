/*
 * Binds a list of Services to the rows of a selection list, showing the getDescribe_en text of
 * each.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.Services;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends BaseAdapter
{
	private List<Services> services;
	private Context context;
	private LayoutInflater inflater;

	public ServiceAdapter(Context context)
	{
		this.context = context;
		services = new ArrayList<Services>();
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Copies the given items into the adapter's own list, so later changes to the caller's list
	 * appear only after setServices is called again.
	 */
	public void setServices(List<Services> services)
	{
		this.services.clear();
		this.services.addAll(services);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return services.size();
	}

	@Override
	public Services getItem(int position)
	{
		return services.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ServiceViewHolder holder;
		// Rows are recycled: a row is inflated only when there is no convertView, and its holder
		// is stored in the view's tag for reuse.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_select_service, null);
			holder = new ServiceViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_service_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ServiceViewHolder) convertView.getTag();
		}

		holder.nameView.setText(services.get(position).getDescribe_en());

		return convertView;
	}

	class ServiceViewHolder
	{
		TextView nameView;
	}
}
