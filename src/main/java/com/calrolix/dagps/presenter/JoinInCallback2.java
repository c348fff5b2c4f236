/*
 * Receives the franchisee list for a JoinInController, hands the whole list to showJoinIns and
 * logs it; errors go to showMessage with context33.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.List;

/**
 * 获取的加盟信息
 *
 * @see com.example.ZhongxingLib.request.carcloud.FranchiseeRequest#getFranchisee
 */
class JoinInCallback2 extends DataListener.DataListenerAdapter {
    final JoinInController owner;

    JoinInCallback2(JoinInController joinInController) {
        this.owner = joinInController;
    }

    @Override
    public void onList(List dataList) {
        // An empty list returns early, so showJoinIns never receives one.
        if (dataList.size() <= 0) {
            return;
        }
        this.owner.callback.showJoinIns(dataList);
        LogUtil.log("setJoinInList", "joinInses==" + dataList);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context33, msg);
    }
}
