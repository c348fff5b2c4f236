/*
 * Takes an address resolved for a TextView, finds the alarm in the adapter's list whose macid
 * matches the alarm tagged on that view, stores the address on it, and updates the view's text.
 */
package com.calrolix.dagps.adapter;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.AddressListener;
import com.example.ZhongxingLib.entity.AlarmByCustidAndClassify;

class AddressResolvedHandler implements AddressListener {

	final AlarmListAdapter outer;

	AddressResolvedHandler(AlarmListAdapter alarmListAdapter) {
		outer = alarmListAdapter;
	}

	@Override
	public void onTextResult(String addr, TextView t) {
		// 获取绑定在TextView上的对象
		AlarmByCustidAndClassify alarm = (AlarmByCustidAndClassify) t.getTag();
		for (AlarmByCustidAndClassify item : outer.alarms) {
			// Only the first entry with a matching macid is updated, because the loop returns
			// right after it.
			if (alarm.getMacid().equals(item.getMacid())) {
				item.setAddr(addr);
				t.setText(alarm.getAddr());
				return;
			}
		}
	}
}
