/*
 * Receives the server list for ServicesPopup: errors show the detail message and leave the adapter
 * as it was, so the next show2 on an empty adapter fetches again; success passes the whole list to
 * the adapter.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ServicesCallback extends DataListener.DataListenerAdapter {
    final ServicesPopup presenter;

    ServicesCallback(ServicesPopup presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.getContext(), detailMsg);
    }

    @Override
    public void onList(List list) {

        presenter.adapter.setServices(list);
    }

}
