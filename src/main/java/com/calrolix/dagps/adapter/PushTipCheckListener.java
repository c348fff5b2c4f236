/*
 * Updates the adapter's set of disabled keys when a toggle is clicked. It then saves the whole set
 * as one comma-separated string through the SettingsPresenter.
 */
package com.calrolix.dagps.adapter;

import android.view.View;

import com.calrolix.dagps.entity.PushTipSettings;

import java.util.Arrays;

class PushTipCheckListener implements View.OnClickListener
{
	final PushTipAdapter adapter;
	final PushTipAdapter.PushTipViewHolder holder;
	final PushTipSettings item;

	PushTipCheckListener(PushTipAdapter adapter, PushTipAdapter.PushTipViewHolder holder, PushTipSettings item)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if (!holder.switchView.isChecked())
		{
			adapter.disabledKeys.add(item.pushType);
		}
		else
		{
			adapter.disabledKeys.remove(item.pushType);
		}

		// Arrays.toString gives "[a, b]"; stripping the brackets and spaces yields "a,b" in sorted
		// order. When nothing is off, the value is an empty string.
		String value = "";
		if (adapter.disabledKeys.size() > 0)
		{
			value = Arrays.toString(adapter.disabledKeys.toArray(new String[adapter.disabledKeys.size()]));
			value = value.subSequence(1, value.length() - 1).toString();
			value = value.trim().replace(" ", "");
		}

		adapter.settingListener.saveSettings(value);
	}
}
