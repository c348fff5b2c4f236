/*
 * Builds the rows once in the constructor from DataAnalysisEnum and never changes them afterwards.
 * Each row is an icon and a text on the item_system_setting layout, with its info text, title and
 * divider hidden. Entries are copied into DataAnalysis objects, so the rows keep what the getters
 * returned at construction.
 */
package com.calrolix.dagps.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.DataAnalysis;
import com.calrolix.dagps.enums.DataAnalysisEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * One row for each enabled DataAnalysisEnum entry, in declaration order.
 */
public class DataAnalysisAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<DataAnalysis> items;

	public DataAnalysisAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
		for (DataAnalysisEnum entry : DataAnalysisEnum.values()) {
			// Only a getIsEnable of exactly 0 drops an entry; any other value gets a row.
			if (entry.getIsEnable() == 0) {
				continue;
			}
			DataAnalysis item = new DataAnalysis();
			item.ic = entry.getIc();
			item.resourse = entry.getResourse();
			item.dec = entry.getDec();
			item.isEnable = entry.getIsEnable();
			item.remarts = entry.getRemarts();
			items.add(item);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Kept in the row's tag, so a recycled convertView skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView contentView;
		ImageView iconView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout params on the layout's root element are
			// not applied.
			convertView = inflater.inflate(R.layout.item_system_setting, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content_setting);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_setting);
			// Hidden only at inflate; a recycled row keeps these views hidden.
			convertView.findViewById(R.id.tv_infor).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.view_line).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DataAnalysis item = items.get(position);
		holder.contentView.setText(item.resourse);
		// ic is passed to setImageResource, so it must be a drawable resource id.
		holder.iconView.setImageResource(item.ic);
		return convertView;
	}
}
