package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

/**
 * Result of loadStopList. The whole list goes to the store, not just the first element.
 */
class DataCallback extends DataListener.DataListenerAdapter {

    final UserConfigPresenter owner;

    DataCallback(UserConfigPresenter userConfigPresenter) {

        this.owner = userConfigPresenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        owner.showMessage(owner.context, s);
    }

    @Override
    public void onList(List list) {
        owner.store.showList(list);
    }
}
