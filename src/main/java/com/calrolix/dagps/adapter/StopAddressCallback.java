package com.calrolix.dagps.adapter;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.AddressListener;
import com.example.ZhongxingLib.entity.GpsUserOffline;
import com.example.ZhongxingLib.entity.GpsUserStopList;

/**
 * Receives a looked-up address for a stop row. It finds the first stop in the adapter whose macid
 * matches the tagged stop, stores the address on that stop, then sets the row's text from the
 * tag's address.
 */
class StopAddressCallback implements AddressListener
{
	final StopListAdapter activity;

	StopAddressCallback(StopListAdapter activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextResult(String address, TextView callbackTag)
	{
		GpsUserStopList tag = (GpsUserStopList) callbackTag.getTag();
		for (GpsUserStopList e : activity.stops)
		{
			if (tag.getMacid().equals(e.getMacid()))
			{
				e.setAddr(address);
				callbackTag.setText(tag.getAddr());
				break;
			}
		}
	}
}
