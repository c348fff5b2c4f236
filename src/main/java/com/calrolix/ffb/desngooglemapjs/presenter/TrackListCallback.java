/*
 * Network callback for TimeSelectPresenter's track request. An error posts its message text and
 * clears the owner's view, while a received list goes straight to the view's onDataReceived.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;

import java.util.List;

class TrackListCallback extends DataListenerAdapter {
    final TimeSelectPresenter owner;

    TrackListCallback(TimeSelectPresenter timeselectpresenter) {
        super();
        owner = timeselectpresenter;
    }

    @Override
    public void onError(NetworkReasonEnums networkreasonenums, String s) {
        owner.postMessage(owner.context, s);
        owner.view.onClear();
    }

    @Override
    public void onList(List list) {
        owner.view.onDataReceived(list);
    }
}
