/*
 * Builds one CarKeepFit row for each MaintenanceTypeEnum entry whose getIsEnable is non-zero,
 * copying what the entry's getters return. It shows these rows as the children of a single
 * expandable group. loadItems runs in the constructor and again in refresh, which then notifies
 * the list, so refresh is how new getter results reach the screen. Rows use the
 * item_system_setting layout with its arrow, title and divider hidden.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.CarKeepFit;
import com.calrolix.dagps.enums.MaintenanceTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The car condition values: one group whose rows are the enabled MaintenanceTypeEnum entries,
 * each with its icon, name and current value. refresh reads the values again.
 */
public class CarKeepFitAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final List<CarKeepFit> items = new ArrayList<>();

	public CarKeepFitAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		loadItems();
	}

	/**
	 * Clearing first keeps a reload from doubling the rows. Row order follows the enum's
	 * declaration order, because values() returns the constants in that order.
	 */
	private void loadItems() {
		items.clear();
		for (MaintenanceTypeEnum entry : MaintenanceTypeEnum.values()) {
			// Only a getIsEnable of exactly 0 drops an entry; any other value, negative included,
			// gets a row.
			if (entry.getIsEnable() == 0) {
				continue;
			}
			CarKeepFit item = new CarKeepFit();
			item.icon = entry.getIc();
			item.resource = entry.getResourse();
			item.decimal = entry.getDec();
			item.enabled = entry.getIsEnable();
			item.value = entry.getValue();
			item.remarks = entry.getRemarts();
			items.add(item);
		}
	}

	public void refresh() {
		loadItems();
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		// There is always one group, so every row sits under group 0. The child methods ignore
		// groupPosition.
		return 1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The group object is the whole row list.
		return items;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return items.get(childPosition);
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
		// Ids are positions, which shift when refresh changes the enabled set.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the layout params on the layout's root element are
			// not applied.
			convertView = inflater.inflate(R.layout.item_group_msg_center, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.tv_group_msg_center);
		title.setText(context.getString(R.string.home_chekuangyanghu));
		ImageView arrow = (ImageView) convertView.findViewById(R.id.img_arrow_msg_center);
		arrow.setImageResource(isExpanded ? R.drawable.arrow_down : R.drawable.arrow_left);
		return convertView;
	}

	/**
	 * Caches the row's three views in the view's tag, so a recycled convertView skips the
	 * findViewById lookups.
	 */
	class ChildViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView valueView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.item_system_setting, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_setting);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_content_setting);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_infor);
			// Hidden only on first inflate; a recycled row keeps them hidden.
			convertView.findViewById(R.id.img_left_arrow).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.view_line).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		CarKeepFit item = items.get(childPosition);
		// A zero id means none. For the name, a non-positive resource id falls back to the remarks
		// text.
		if (item.icon > 0) {
			holder.iconView.setImageResource(item.icon);
		}
		if (item.resource > 0) {
			holder.nameView.setText(item.resource);
		} else {
			holder.nameView.setText(item.remarks);
		}
		holder.valueView.setVisibility(View.VISIBLE);
		holder.valueView.setText(item.value);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable, so the list does not report child clicks on them.
		return false;
	}
}
