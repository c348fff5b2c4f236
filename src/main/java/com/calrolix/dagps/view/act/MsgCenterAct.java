/*
 * Message centre screen with an expandable list of two fixed groups, whose titles come from string
 * resources. initView finds the list, then initGroupData builds the groups with empty child lists
 * and sets the adapter, and an InfoPresenter is then created with this activity. Lists from the
 * presenter arrive through showInfoList, which hands them to MsgCenterUpdateRunnable on the UI
 * thread.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.InfoListView;
import com.calrolix.dagps.adapter.MsgCenterAdapter;
import com.calrolix.dagps.presenter.InfoPresenter;
import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;
import com.example.ZhongxingLib.entity.cloudsmarttrip.InfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgCenterAct extends BaseActMotionFinish implements InfoListView {
    List<String> groupData;

    /**
     * Keyed by the same resource strings used as group titles, so each group finds its children by
     * its title text.
     */
    HashMap<String, List<String>> childData;

    MsgCenterAdapter adapter;

    InfoPresenter msgPresenter;

    private ExpandableListView listView;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentLayout(R.layout.act_msg_center);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.home_xinxizhongxin));
        listView = (ExpandableListView) findViewById(R.id.explistView_msg_center_act);
        // Must run after listView is found, because initGroupData sets the adapter on it.
        initGroupData();
        msgPresenter = new InfoPresenter(this, this);
    }

    @Override
    public void initListener() {

    }

    private void initGroupData() {
        groupData = new ArrayList<>();
        groupData.add(DirectionHelper.getResourceString(this, R.string.cent_cheliangbaoyang));
        groupData.add(DirectionHelper.getResourceString(this, R.string.cent_baoxianzixun));
        childData = new HashMap<>();

        List<String> list = new ArrayList<>();
        childData.put(DirectionHelper.getResourceString(this, R.string.cent_cheliangbaoyang), list);

        // A new list is made so the second group does not share the first group's child list.
        list = new ArrayList<>();
        childData.put(DirectionHelper.getResourceString(this, R.string.cent_baoxianzixun), list);

        adapter = new MsgCenterAdapter(this, childData, groupData);
        listView.setAdapter(adapter);
    }


    @Override
    public void showInfoList(List<InfoList> infos) {
        // runOnUiThread runs the runnable at once on the UI thread, or posts it there when called
        // from another thread.
        runOnUiThread(new MsgCenterUpdateRunnable(this, infos));
    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
