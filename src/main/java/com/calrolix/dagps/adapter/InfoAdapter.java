/*
 * Turns a GpsUserFullNameAndPlateNumber into three label/value rows, held as two-element arrays.
 * Each row is drawn on simple_list_item_2, with the label in text1 and the value in text2.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The car's details on the info tab: IMEI, contact and contact phone, label over value. The
 * texts arrive URL-encoded.
 */
public class InfoAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final Context context;
	private final List<String[]> rows = new ArrayList<>();

	public InfoAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * A null userInfo empties the list; in both cases the list is redrawn.
	 */
	public void setUserInfo(GpsUserFullNameAndPlateNumber userInfo) {
		rows.clear();
		if (userInfo != null) {
			// The IMEI label is fixed text; the other two labels come from string resources.
			rows.add(new String[]{"IMEI", decode(userInfo.getMacId())});
			rows.add(new String[]{context.getString(com.calrolix.dagps.R.string.str_info_contact), decode(userInfo.getLinkName())});
			rows.add(new String[]{context.getString(com.calrolix.dagps.R.string.str_info_contact_tel), decode(userInfo.getLinkTel())});
		}
		notifyDataSetChanged();
	}

	/**
	 * Null becomes an empty string, and the raw text is returned on UnsupportedEncodingException.
	 * URLDecoder also turns "+" into a space, so "a+b%20c" becomes "a b c".
	 */
	private static String decode(String text) {
		if (text == null) {
			return "";
		}
		try {
			return URLDecoder.decode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// row[0] is the label and row[1] the value.
		String[] row = rows.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(row[0]);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(row[1]);
		return convertView;
	}
}
