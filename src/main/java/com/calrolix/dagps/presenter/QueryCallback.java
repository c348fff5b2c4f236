/*
 * Finishes an alarm query for QueryPresenter: errors show the detail message, success forwards the
 * whole list to the view, and both paths clear the busy flag so isBusy turns false again.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class QueryCallback extends DataListener.DataListenerAdapter {
    final QueryPresenter presenter;

    QueryCallback(QueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.context, detailMsg);
        presenter.busy = false;
    }

    @Override
    public void onList(List list) {
        presenter.view.onList(list);
        presenter.busy = false;
    }
}
