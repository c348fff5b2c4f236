/*
 * Handles a click on one push-tip switch. For the "telephone" and "message" types, a balance below
 * the configured minimum shows the recharge dialog and stops there. Otherwise the clicked key is
 * added to or removed from the adapter's checkedKeys, matching the switch's new state. The whole
 * set is then saved as a comma-separated string.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.PushTipSettings;
import com.calrolix.dagps.util.AppConfig;

import java.util.Arrays;

class PushTipToggleListener implements View.OnClickListener {
	final PushTipSettings item;
	final PushTipAdapter2.PushTipViewHolder holder;
	final PushTipAdapter2 adapter;

	PushTipToggleListener(PushTipAdapter2 adapter, PushTipAdapter2.PushTipViewHolder holder, PushTipSettings paramPushTipSettings) {
		this.adapter = adapter;
		this.holder = holder;
		item = paramPushTipSettings;
	}

	public void onClick(View paramView) {
		// Sets the buttons again on each click so that Cancel turns off this row's switch rather
		// than an earlier one.
		adapter.dialog.setPositiveButton(adapter.context.getString(R.string.str_ok), new RechargeClickListener(this));
		adapter.dialog.setNegativeButton(adapter.context.getString(R.string.str_cancel), new CancelClickListener(this));

		// AppConfig.obsTime and stateTime are parsed as numbers on every click, so each must hold
		// a numeric string.
		if (adapter.type.equals("telephone") && adapter.balance < Double.parseDouble(AppConfig.obsTime)) {
			adapter.dialog.setMessage(String.format(adapter.context.getString(R.string.str_open_phone_recharge_tip), new Object[] { AppConfig.obsTime }));
			adapter.dialog.show();
			return;
		}
		if (adapter.type.equals("message") && adapter.balance < Double.parseDouble(AppConfig.stateTime)) {
			adapter.dialog.setMessage(String.format(adapter.context.getString(R.string.str_open_sms_recharge_tip), new Object[] { AppConfig.stateTime }));
			adapter.dialog.show();

			return;
		}
		if (holder.switchView.isChecked()) {
			adapter.checkedKeys.add(item.pushType);
		} else {
			adapter.checkedKeys.remove(item.pushType);
		}

		String str = "";
		// TreeSet order is string order. For example, keys {"3","12"} become "[12, 3]", and the
		// trimmed result is "12,3". An empty set saves "".
		if (adapter.checkedKeys.size() > 0) {
			str = Arrays.toString(adapter.checkedKeys.toArray(new String[adapter.checkedKeys.size()]));
			str = str.subSequence(1, str.length() - 1).toString().trim().replace(" ", "");
		}
		adapter.saver.saveNotifyAlarmInfo(adapter.type, str);
	}
}
