/*
 * Appends values from a list of InfoList records to the child lists of the message center's first
 * two groups, then refreshes the list adapter.
 */
package com.calrolix.dagps.view.act;

import com.example.ZhongxingLib.entity.cloudsmarttrip.InfoList;

import java.util.List;

/**
 * 消息中心页更新
 */
class MsgCenterUpdateRunnable implements Runnable {
	private final MsgCenterAct activity;
	final List list;

	MsgCenterUpdateRunnable(MsgCenterAct act, List meatL) {
		this.activity = act;
		this.list = meatL;
	}

	@Override
	public void run() {
		// There must be at least two groups, and each must already map to a child list.
		List<String> childs = activity.childData.get(activity.groupData.get(0));
		List<String> childs2 = activity.childData
				.get(activity.groupData.get(1));

		// Each record adds two entries to each group, in order: nextMantanceMil and stel to the
		// first, insurance and annual to the second. The put calls store the same list objects
		// again.
		for (InfoList info : (List<InfoList>) list) {
			childs.add(info.nextMantanceMil);
			childs.add(info.stel);

			childs2.add(info.insurance);
			childs2.add(info.annual);

			activity.childData.put(activity.groupData.get(0), childs);
			activity.childData.put(activity.groupData.get(1), childs2);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
