/*
 * Runnable that applies one ObsInfo result to OneKeyTestAct's fields and views. It stores the
 * fraction text, puts each data entry under its system from obdSys, builds the expandable adapter
 * and sets lastState, tickCount, stepIndex and showingWarning. It ends in one of two ways: when
 * isTesting is false it starts the test animation and sends message 2, and when true it sets
 * lastState 101 and sends message 1. The activity's own code must read these fields and handle
 * those messages.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.adapter.ObsExpandableAdapter;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class OneKeyTestUpdateTask implements Runnable {
    final OneKeyTestAct activity;
    final ObsInfo info;

    OneKeyTestUpdateTask(OneKeyTestAct activity, ObsInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void run() {
        // A null info or a null fraction becomes "".
        activity.lastMessage = info == null || info.fraction == null ? "" : info.fraction;
        //更新数据
        if (info != null) {
            activity.obsDataList = info.data;
            List<ObsInfo.ObdData> obdSys = info.obdSys;
            // With no systems, the list and the repair link are hidden and testItems keeps its
            // earlier value.
            if (obdSys == null || obdSys.size() == 0) {
                activity.expandList.setVisibility(View.GONE);
                activity.gotoRepairText.setVisibility(View.GONE);
            } else {
                HashMap<String, List<ObsInfo.Data>> childData = new HashMap<>();
                //分类设置子类
                for (int i = 0; i < obdSys.size(); i++) {
                    List<ObsInfo.Data> childList = new ArrayList<>();
                    childData.put(obdSys.get(i).sysId, childList);
                }
                //子类添加数据
                if (activity.obsDataList != null) {
                    activity.testItems = new ArrayList<>();
                    for (int i = 0; i < activity.obsDataList.size(); i++) {
                        if (activity.obsDataList.get(i) != null) {
                            // Null entries and entries whose sysId is not among the systems are
                            // dropped: with systems A and B and entries A, C, A, group A gets two
                            // entries, B none, and testItems gets two descriptions.
                            if (childData.containsKey(activity.obsDataList.get(i).sysId)) {
                                List<ObsInfo.Data> list1 = childData.get(activity.obsDataList.get(i).sysId);
                                list1.add(activity.obsDataList.get(i));
                                childData.put(activity.obsDataList.get(i).sysId, list1);
                                activity.testItems.add(activity.obsDataList.get(i).obddescription);
                            }
                        }
                    }
                    activity.historyText.setVisibility(View.GONE);
                    activity.warnLayout.setVisibility(View.GONE);
                    activity.expandList.setVisibility(View.VISIBLE);
                    if (activity.isTesting) {
                        activity.lastState = 101;

                        // When testing, the adapter's last argument is the number of systems;
                        // otherwise it is 0.
                        activity.expandAdapter = new ObsExpandableAdapter(activity, childData, obdSys, obdSys.size());
                    } else {
                        activity.lastState = 0;

                        activity.expandAdapter = new ObsExpandableAdapter(activity, childData, obdSys, 0);
                    }
                    activity.expandList.setAdapter(activity.expandAdapter);
                    // tickCount is set to the number of systems, and stepIndex restarts at 0.
                    activity.tickCount = obdSys.size();
                    activity.stepIndex = 0;
                    activity.showingWarning = true;
                } else {
                    activity.expandList.setVisibility(View.GONE);
                    activity.gotoRepairText.setVisibility(View.GONE);
                }
            }
        }
        // Runs even when info is null, so the activity always gets one of the two messages.
        if (!activity.isTesting) {
            activity.startTestAnimation();
            activity.uiHandler.sendEmptyMessage(2);
        } else {
            // Sets lastState to 101 whatever the branches above chose.
            activity.lastState = 101;
            activity.uiHandler.sendEmptyMessage(1);
        }
    }
}
