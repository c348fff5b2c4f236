/*
 * Receives the command list from a network query and replaces the activity's cached list with it.
 * The command helper then processes that list for the command type fixed at construction. Errors
 * are ignored.
 */
package com.example.Command.view.act;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class MyActivityQueryCallback extends DataListener.DataListenerAdapter {

    final MyActivity activity;
    final String commandType;

    MyActivityQueryCallback(MyActivity activity, String commandType) {
        super();
        this.activity = activity;
        this.commandType = commandType;
    }

    @Override
    public void onError(NetworkReasonEnums e, String errsg) {
    }

    @Override
    public void onList(List list) {
        // Clearing first makes each reply replace the list instead of adding to earlier results.
        activity.jsonTreeList.clear();
        activity.jsonTreeList.addAll(list);
        activity.commandEnum.getCommands(activity.jsonTreeList, commandType);
    }
}
