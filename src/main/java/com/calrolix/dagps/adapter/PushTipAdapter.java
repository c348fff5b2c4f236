/*
 * Lists push tip settings read from the PushTip.xml asset, each with an icon, a caption and an
 * on/off toggle. The constructor parses the rows for the OBD device stored in AppPreferences.
 * Saved states added later through addSavedValues override each item's default value. While rows
 * are bound, each item shown as off is added to disabledKeys, the set that PushTipCheckListener
 * updates and turns into the string it passes to the SettingsPresenter.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.PushTipSettings;
import com.calrolix.dagps.parser.PushTipParser;
import com.calrolix.dagps.presenter.SettingsPresenter;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.util.StreamBuffer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class PushTipAdapter extends BaseAdapter
{
	private final Context context;
	private List<PushTipSettings> items;
	private LayoutInflater inflater;
	/**
	 * Status per pushType; "1" shows the toggle as on. Filled by addSavedValues.
	 */
	private HashMap<String, String> savedValues;
	/**
	 * Sorted set of pushType keys currently off, shared with PushTipCheckListener.
	 */
	TreeSet<String> disabledKeys;
	SettingsPresenter settingListener;

	public PushTipAdapter(Context context, SettingsPresenter l)
	{
		disabledKeys = new TreeSet<String>();
		items = new ArrayList<PushTipSettings>();
		this.savedValues = new HashMap<String, String>();
		this.context = context;
		inflater = LayoutInflater.from(context);
		settingListener = l;
		loadTips(context);
	}

	private void loadTips(Context context)
	{
		String obdDevice = AppPreferences.getObdDevice(context);

		PushTipParser parser = new PushTipParser(obdDevice);
		try
		{
			// The asset is read through a StreamBuffer before parsing; any read or parse failure
			// is printed and leaves the list empty.
			InputStream inputStream = context.getAssets().open("PushTip.xml");
			List<PushTipSettings> tips = parser.parse(new StreamBuffer(inputStream).toInputStream());
			setItems(tips);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 清除所有数据
	 */
	public void clear()
	{
		items.clear();
	}

	/**
	 * Merges entries keyed by pushType, replacing earlier values for the same key, then rebinds
	 * the rows.
	 */
	public void addSavedValues(HashMap values)
	{
		this.savedValues.putAll(values);
		notifyDataSetChanged();
	}

	/**
	 * 设置新的数据
	 * 
	 * @param items
	 *            The new items.
	 */
	public void setItems(List<PushTipSettings> items)
	{
		clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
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
		PushTipViewHolder holder;
		if (convertView == null)
		{
			holder = new PushTipViewHolder();
			convertView = inflater.inflate(R.layout.item_push_tip, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_ic_sys_setting);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_sys_setting_explain);
			holder.switchView = (ToggleButton) convertView.findViewById(R.id.tb_alarm_switch);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PushTipViewHolder) convertView.getTag();
		}

		PushTipSettings item = items.get(position);
		// Icon and caption are looked up by resource name; getIdentifier returns 0 when no
		// resource has that name.
		int imageResourceId = context.getResources().getIdentifier(item.imageKey, "drawable",
				context.getPackageName());
		int explanationResourceId = context.getResources().getIdentifier(item.explanation, "string",
				context.getPackageName());
		String status = savedValues.get(item.pushType);

		holder.iconView.setImageResource(imageResourceId);
		try
		{
			// getString with id 0 throws, so an unknown name falls back to showing the raw
			// explanation text.
			holder.titleView.setText(context.getString(explanationResourceId));
		}
		catch (Exception e)
		{
			holder.titleView.setText(item.explanation);
			e.printStackTrace();
		}

		// With no saved status, the item's own cieValue from the XML is the default.
		if (TextUtils.isEmpty(status))
		{
			status = item.cieValue;
		}

		if (status.equals("1"))
		{
			holder.switchView.setChecked(true);
		}
		else
		{
			holder.switchView.setChecked(false);
			// Keys are only added here; PushTipCheckListener removes a key when its toggle is
			// switched on.
			disabledKeys.add(item.pushType);
		}

		holder.switchView.setOnClickListener(new PushTipCheckListener(this, holder, item));

		return convertView;
	}

	class PushTipViewHolder
	{
		ImageView iconView;
		TextView titleView;
		ToggleButton switchView;
	}
}
