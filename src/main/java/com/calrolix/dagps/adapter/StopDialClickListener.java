package com.calrolix.dagps.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.GpsUserStopList;

/**
 * Opens the phone dialer with a stop's contact number when its call icon is clicked. A number that
 * is empty or a single space does nothing.
 */
class StopDialClickListener implements View.OnClickListener
{
	final StopListAdapter activity;
	final GpsUserStopList stop;

	StopDialClickListener(StopListAdapter activity, GpsUserStopList stop)
	{
		this.activity = activity;
		this.stop = stop;
	}

	@Override
	public void onClick(View v)
	{
		if (!AppPreferences.isEmptyString(stop.getLinkTel()) && !stop.getLinkTel().equals(" "))
		{
			// ACTION_DIAL only fills in the dialer; the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stop.getLinkTel()));
			activity.context.startActivity(intent);
		}
	}

}
