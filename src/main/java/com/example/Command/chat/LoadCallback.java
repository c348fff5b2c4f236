/*
 * Carries the command list reply to CommandLoader's view: an error shows a toast and calls onFail,
 * and a non-empty list goes to onSuccess.
 */
package com.example.Command.chat;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class LoadCallback extends DataListener.DataListenerAdapter {
    final CommandLoader owner;

    LoadCallback(CommandLoader loader) {
        owner = loader;
    }

    @Override
    public void onError(NetworkReasonEnums error, String reason) {
        owner.showMessage(owner.mContext, reason);
        owner.view.onFail();
    }

    @Override
    public void onList(List list) {
        // A null or empty list calls neither onSuccess nor onFail, so the view gets no call at
        // all.
        if (list == null || list.size() <= 0) {
            return;
        }
        owner.view.onSuccess(list);
    }
}
