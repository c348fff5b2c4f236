/*
 * Routes a tap on a data-analysis list row to the matching statistics screen. The choice is made
 * by the row's dec code, read from the activity's adapter. Codes 1 to 3 open their own screens
 * with no extras. Codes 4 to 6 all open the alarm statistics screen and differ only in the
 * classify extra they pass.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.entity.DataAnalysis;
import com.calrolix.ffb.baseacitylib.BaseActivity;

/**
 * 数据分析列表点击监听
 */

class DataAnalysisItemClickListener implements AdapterView.OnItemClickListener {
	private final DataAnalysisAct activity;

	DataAnalysisItemClickListener(DataAnalysisAct act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row is looked up by position in the activity's adapter and cast, so an item that is
		// not a DataAnalysis throws here.
		DataAnalysis dataAnalysis = (DataAnalysis) activity.adapter.getItem(position);
		Intent intent = new Intent();
		BaseActivity host;
		switch (dataAnalysis.dec) {
		// 里程统计
		case 1:

			activity.openActivity(activity, MileageChartAct.class, null);

			break;
		// 离线统计
		case 2:

			activity.openActivity(activity, OffLineTotalAct.class, null);

			break;
		// 停车统计
		case 3:

			activity.openActivity(activity, StopTotalAct.class, null);

			break;
		// 以下按 classify 打开报警统计
		case 4:

			intent.putExtra("classify", 5);
			host = activity;
			host.openActivity(host, AlarmTotalAct.class, intent);

			break;
		case 5:

			intent.putExtra("classify", 38);
			host = activity;
			host.openActivity(host, AlarmTotalAct.class, intent);

			break;
		case 6:

			intent.putExtra("classify", 3);
			host = activity;
			host.openActivity(host, AlarmTotalAct.class, intent);

			break;
		// Any other code, such as 0 or 7, makes the tap do nothing.
		default:
			break;
		}

	}

}
