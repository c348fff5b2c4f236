/*
 * Click handler for one alarm entry. It opens the phone dialer with that entry's contact number,
 * started through the owning adapter's context.
 */
package com.calrolix.dagps.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.AlarmByCustidAndClassify;

class CallClickListener implements View.OnClickListener {
	final AlarmListAdapter outer;
	final AlarmByCustidAndClassify stop;

	CallClickListener(AlarmListAdapter paramAlarmListAdapter, AlarmByCustidAndClassify paramAlarm) {
		outer = paramAlarmListAdapter;
		stop = paramAlarm;
	}

	public void onClick(View paramView) {
		// A number that AppPreferences.isEmptyString treats as empty, or one that is exactly one
		// space, counts as absent, and the click does nothing.
		if (AppPreferences.isEmptyString(stop.getLinkTel()) || stop.getLinkTel().equals(" ")) {
			return;
		}
		// ACTION_DIAL only fills in the dialer, so the user still has to place the call.
		Intent localIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stop.getLinkTel()));
		outer.context.startActivity(localIntent);
	}
}
