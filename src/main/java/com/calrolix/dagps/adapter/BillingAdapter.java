/*
 * Feeds Billing records to a list view as one-line rows of time, item and amount, all kept in a
 * single list that grows page by page.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The bills, page by page: page 1 replaces the list, later pages are added to its end.
 */
public class BillingAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Billing> billings = new ArrayList<>();

	public BillingAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Any pageNo of 1 or lower clears the list first, including 0 and negative values. Later pages
	 * are appended as given, with no check for rows already present.
	 */
	public void setData(List<Billing> page, int pageNo) {
		if (pageNo <= 1) {
			billings.clear();
		}
		billings.addAll(page);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return billings.size();
	}

	@Override
	public Object getItem(int position) {
		return billings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when a new page 1 replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// simple_list_item_1 holds a single text1 view. Passing parent with false applies the
			// list's layout params without attaching the row; the list attaches it itself.
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		Billing billing = billings.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(billing.Time + "  " + billing.Item + "  " + billing.Amount);
		return convertView;
	}
}
