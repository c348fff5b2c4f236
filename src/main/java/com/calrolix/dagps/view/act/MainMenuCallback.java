/*
 * Network data listener for the main menu whose error and list callbacks both have empty bodies,
 * so any result delivered here is dropped.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

// 自定义实现一个回调
class MainMenuCallback extends DataListener.DataListenerAdapter {

    final MainMenuAct activity;

    MainMenuCallback(MainMenuAct activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NetworkReasonEnums reasonEnums, String result) {
    }

    @Override
    public void onList(List list) {
    }
}
