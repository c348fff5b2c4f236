/*
 * Keeps the raw device-list groups in data and a filtered copy in shown, with one inner list per
 * group in the same order. Empty groups therefore still appear. applyFilter rebuilds shown
 * whenever the data or the status changes, recounts every car for the three radio-button labels,
 * and notifies the list. Each child row marks the car whose sim id equals the value saved in
 * AppPreferences.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars of the selected user, one group for each device list. filterByStatus shows all cars
 * (-1), the online ones (1) or the offline ones (0); a car is offline when its motion state is
 * "0". The car saved as the current one is marked. The all/online/offline buttons of the screen
 * show their counts.
 */
public class CarTreeAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final RadioButton allRadio;
	private final RadioButton onRadio;
	private final RadioButton offRadio;
	private final CharSequence allLabel;
	private final CharSequence onLabel;
	private final CharSequence offLabel;
	/**
	 * Null until setData; applyFilter then produces no groups.
	 */
	private List<DeviceListByCustomId> data;
	/**
	 * Inner list i holds the cars of data group i that pass the filter.
	 */
	private final List<List<CarInfo>> shown = new ArrayList<>();
	/**
	 * Starts at -1, so all cars show before any filter is chosen.
	 */
	private int status = -1;

	public CarTreeAdapter(Context context, View rootView) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		allRadio = (RadioButton) rootView.findViewById(R.id.rb_all);
		onRadio = (RadioButton) rootView.findViewById(R.id.rb_on);
		offRadio = (RadioButton) rootView.findViewById(R.id.rb_off);
		// Base labels are read once, before any count is added, so repeated filtering does not
		// stack counts. A button that is not found gives an empty label.
		allLabel = allRadio == null ? "" : allRadio.getText();
		onLabel = onRadio == null ? "" : onRadio.getText();
		offLabel = offRadio == null ? "" : offRadio.getText();
	}

	public void setData(List<DeviceListByCustomId> data) {
		this.data = data;
		applyFilter();
	}

	public List<DeviceListByCustomId> getData() {
		return data;
	}

	/**
	 * @param status -1 all, 1 online, 0 offline
	 */
	public void filterByStatus(int status) {
		this.status = status;
		applyFilter();
	}

	/**
	 * Only the exact string "0" counts as offline. A null or any other motion state counts as
	 * online.
	 */
	private static boolean isOnline(CarInfo car) {
		return !"0".equals(car.getMotionState());
	}

	private void applyFilter() {
		shown.clear();
		// The counts cover every car whatever the status, so the buttons show totals, not the
		// filtered size. For example, 5 cars with 2 in state "0" give all 5, online 3 and offline
		// 2 under any filter.
		int all = 0;
		int online = 0;
		if (data != null) {
			for (DeviceListByCustomId group : data) {
				List<CarInfo> cars = new ArrayList<>();
				if (group.getCarInfos() != null) {
					for (CarInfo car : group.getCarInfos()) {
						all++;
						if (isOnline(car)) {
							online++;
						}
						// With status 1 a car passes when online, and with 0 when offline. Any
						// value other than -1 or 1 makes (status == 1) false, so such values pass
						// only offline cars.
						if (status == -1 || (status == 1) == isOnline(car)) {
							cars.add(car);
						}
					}
				}
				// Added even when empty, so positions in shown stay aligned with data.
				shown.add(cars);
			}
		}
		// The three buttons are updated together, keyed on whether allRadio was found.
		if (allRadio != null) {
			allRadio.setText(allLabel + "(" + all + ")");
			onRadio.setText(onLabel + "(" + online + ")");
			offRadio.setText(offLabel + "(" + (all - online) + ")");
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return shown.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return shown.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the unfiltered group from data. The position matches because shown keeps data's
		// group order.
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return shown.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_group_msg_center, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.tv_group_msg_center);
		// The count in the title is the filtered count of that group.
		title.setText(context.getString(R.string.str_car_list) + "(" + shown.get(groupPosition).size() + ")");
		ImageView arrow = (ImageView) convertView.findViewById(R.id.img_arrow_msg_center);
		arrow.setImageResource(isExpanded ? R.drawable.arrow_down : R.drawable.arrow_left);
		return convertView;
	}

	class ChildViewHolder {
		TextView nameView;
		TextView stateView;
		ImageView selectedView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.item_system_setting, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_content_setting);
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_infor);
			holder.selectedView = (ImageView) convertView.findViewById(R.id.img_left_arrow);
			convertView.findViewById(R.id.img_setting).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.view_line).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		CarInfo car = shown.get(groupPosition).get(childPosition);
		holder.nameView.setText(car.getUser_name());
		holder.stateView.setVisibility(View.VISIBLE);
		holder.stateView.setText(car.getMotionDescription());
		// Read on every bind, so a newly saved current car is marked once the list redraws.
		String current = AppPreferences.getUserValue(context);
		// INVISIBLE rather than GONE keeps the same row layout for marked and unmarked cars.
		holder.selectedView.setVisibility(car.getSim_id() != null && car.getSim_id().equals(current)
				? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are selectable, so the list reports taps on cars.
		return true;
	}
}
