/*
 * Lists push-tip settings parsed from the PushTip.xml asset, using a parser set up for the current
 * device. Each row gets its icon and explanation by looking up resource names, and its switch
 * state from server values supplied through updateBalance, or else from the entry's default. The
 * sorted checkedKeys set, the balance, the type and the shared dialog are package fields that
 * PushTipToggleListener reads and changes when a switch is clicked. That listener then saves the
 * keys through the SwitchRequest.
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
import com.calrolix.dagps.presenter.SwitchRequest;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.util.StreamBuffer;
import com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class PushTipAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PushTipSettings> items;
	private HashMap<String, String> valueMap;
	private String currentValue;
	/**
	 * Holds the pushType keys of switches shown as on, kept sorted. getView only adds to it.
	 * PushTipToggleListener adds or removes keys and saves the joined result.
	 */
	TreeSet<String> checkedKeys;
	final Context context;
	/**
	 * A single dialog shared by all rows. Each toggle click sets its buttons again so they point
	 * at the row that was clicked.
	 */
	ConfirmDialog dialog;
	SwitchRequest saver;
	/**
	 * Starts at 0 until updateBalance runs. Until then, any positive minimum checked by the toggle
	 * listener for "telephone" or "message" sends the click to the recharge dialog.
	 */
	double balance;
	/**
	 * The toggle listener compares this with "telephone" and "message" and passes it as the first
	 * argument to saveNotifyAlarmInfo.
	 */
	String type;

	public PushTipAdapter2(Context paramContext, SwitchRequest paramCredentialsSaver, String type) {
		context = paramContext;
		inflater = LayoutInflater.from(paramContext);
		items = new ArrayList<>();
		valueMap = new HashMap<>();
		checkedKeys = new TreeSet<>();
		currentValue = "";
		this.type = "";
		balance = 0.0D;
		saver = paramCredentialsSaver;
		this.type = type;
		loadPushTips(paramContext);
		dialog = new ConfirmDialog(paramContext, paramContext.getString(R.string.str_insufficient_balance_title), "");
	}

	/**
	 * Any failure while opening or parsing the asset is only logged, so the list stays empty.
	 */
	private void loadPushTips(Context paramContext) {
		PushTipParser parser = new PushTipParser(AppPreferences.getObdDevice(paramContext));
		try {
			InputStream localInputStream = paramContext.getAssets().open("PushTip.xml");
			localInputStream = new StreamBuffer(localInputStream).toInputStream();
			List<PushTipSettings> pushEntries = parser.parse(localInputStream);
			setItems(pushEntries);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		items.clear();
	}

	/**
	 * putAll merges the new values, so keys missing from the new map keep their old values. If
	 * balance is not a number, the parse throws after the merge and before the refresh.
	 */
	public void updateBalance(String balance, HashMap valueMap) {
		this.valueMap.putAll(valueMap);
		this.balance = Double.parseDouble(balance);
		notifyDataSetChanged();
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to paramList are not shown.
	 */
	public void setItems(List<PushTipSettings> paramList) {
		clear();
		items.addAll(paramList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	class PushTipViewHolder {
		ImageView iconView;
		TextView explainView;
		ToggleButton switchView;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		PushTipViewHolder holder;
		if (paramView == null) {
			holder = new PushTipViewHolder();

			// Inflated without a parent, so the rows do not inherit layout parameters from the
			// ListView.
			paramView = inflater.inflate(R.layout.item_push_tip, null);
			holder.iconView = ((ImageView) paramView.findViewById(R.id.iv_ic_sys_setting));
			holder.explainView = ((TextView) paramView.findViewById(R.id.tv_sys_setting_explain));
			holder.switchView = ((ToggleButton) paramView.findViewById(R.id.tb_alarm_switch));
			paramView.setTag(holder);
		} else {
			holder = (PushTipViewHolder) paramView.getTag();
		}

		PushTipSettings push = items.get(paramInt);
		int ic = context.getResources().getIdentifier(push.imageKey, "drawable", context.getPackageName());
		// getIdentifier returns 0 when no string has that name. getString(0) then throws, and the
		// catch below shows the raw explanation text instead.
		int str = context.getResources().getIdentifier(push.explanation, "string", context.getPackageName());
		// A field, but used only as a temporary for the current row.
		currentValue = valueMap.get(push.pushType);
		holder.iconView.setImageResource(ic);
		try {
			holder.explainView.setText(context.getString(str));
		} catch (Exception e) {
			holder.explainView.setText(push.explanation);
			e.printStackTrace();
		}
		// A server value takes priority over the default, and "0" means on. For example, a value
		// of "1" turns the switch off even when cieValue is "0". A missing or empty value falls
		// back to cieValue.
		if (!TextUtils.isEmpty(currentValue)) {
			if (currentValue.equals("0")) {
				holder.switchView.setChecked(true);
				checkedKeys.add(push.pushType);
			} else {
				holder.switchView.setChecked(false);
			}
		} else if (push.cieValue.equals("0")) {
			holder.switchView.setChecked(true);
			checkedKeys.add(push.pushType);
		} else {
			holder.switchView.setChecked(false);
		}

		// A new listener is attached on every bind, because a recycled row's switch may now stand
		// for a different entry.
		holder.switchView.setOnClickListener(new PushTipToggleListener(this, holder, push));
		return paramView;
	}
}
