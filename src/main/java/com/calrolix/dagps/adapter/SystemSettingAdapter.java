/*
 * Builds the system-settings rows from SettingTypeEnum. It skips disabled entries, and outside
 * debug builds it also skips the entry whose dec is 6. getView shows each row's label and icon, a
 * section title and divider at list positions 3 and 5, and extra info text only for the map-type
 * entry (dec 9) and the shake-sensor entry (dec 4).
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.SettingType;
import com.calrolix.dagps.enums.SettingTypeEnum;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<SettingType> settings;

	public SystemSettingAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		loadSettings();
	}

	/**
	 * Replaces the list with a new one but does not notify observers.
	 */
	public void loadSettings(){
		settings = new ArrayList<>();
		SettingTypeEnum[] st = SettingTypeEnum.values();
		for (int i = 0; i < st.length; i++) {
			// An isEnable value of 0 drops the entry completely.
			if (st[i].getIsEnable() == 0) {
				continue;
			}
			SettingType localSetting = new SettingType();
			localSetting.icon = st[i].getIc();
			localSetting.resource = st[i].getResourse();
			localSetting.decimal = st[i].getDec();
			localSetting.enabled = st[i].getIsEnable();
			localSetting.remarks = st[i].getRemarts();
			// The entry with decimal 6 appears only when AppConfig.isDebug is true.
			if (AppConfig.isDebug || localSetting.decimal != 6) {
				settings.add(localSetting);
			}
		}
	}
	@Override
	public int getCount() {
		return settings.size();
	}

	@Override
	public Object getItem(int position) {
		return settings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class SettingViewHolder {
		TextView contentView;
		TextView infoView;
		ImageView iconView;
		ImageView arrowView;
		TextView titleView;
		View dividerView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingViewHolder holder;
		if (convertView == null) {
			holder = new SettingViewHolder();
			convertView = inflater.inflate(R.layout.item_system_setting, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content_setting);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_infor);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_setting);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.img_left_arrow);
			holder.dividerView = (View) convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (SettingViewHolder) convertView.getTag();
		}

		SettingType localSetting = settings.get(position);
		holder.contentView.setText(localSetting.resource);
		// The shake entry shows the off icon while the sensor is disabled, whatever icon the enum
		// gives it.
		if (localSetting.decimal == 4 && !AppPreferences.isSensorEnabled(context)) {
			holder.iconView.setImageResource(R.drawable.off);
		} else {
			holder.iconView.setImageResource(localSetting.icon);
		}
		
		// 第3、5项显示分组标题和分割线
		if (position == 3 || position == 5) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.dividerView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.GONE);
		}

		switch (localSetting.decimal) {
		case 9:
			if (MapTypeManager.currentMapType.equals(MapTypeManager.MAP_TYPE_GOOGLE)) {
				holder.infoView.setText(context.getString(R.string.google_maps));
			} else {
				holder.infoView.setText(context.getString(R.string.baidu_maps));
			}
			break;
		case 4:
			int value = AppPreferences.getSensorValue(context);
			boolean isEnabled = AppPreferences.isSensorEnabled(context);
			// Sensor values 4500, 3500 and 2500 mean low, middle and high. Any other value, or a
			// disabled sensor, shows "not open".
			if (isEnabled && value == 4500) {
				holder.infoView.setText(R.string.shake_low);
			} else if (isEnabled && value == 3500) {
				holder.infoView.setText(R.string.shake_middle);
			} else if (isEnabled && value == 2500) {
				holder.infoView.setText(R.string.shake_high);
			} else {
				holder.infoView.setText(R.string.shake_no_open);
			}
			break;
		// Returns early with the info text INVISIBLE, so the row keeps its space for it.
		default:
			holder.infoView.setVisibility(View.INVISIBLE);
			return convertView;
		}

		// Shows the info text again on recycled rows that an earlier default case had hidden.
		holder.infoView.setVisibility(View.VISIBLE);
		return convertView;
	}

}
