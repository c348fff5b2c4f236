/*
 * Reports the oil-price update for TripPresenter: errors show the detail message, and success
 * calls the view's onLoaded before showing the set_sucess string.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class SetSuccessCallback extends DataListener.DataListenerAdapter {
    final TripPresenter presenter;

    SetSuccessCallback(TripPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.context, detailMsg);
    }

    @Override
    public void onList(List list) {
        presenter.view.onLoaded();
        presenter.showMessage(presenter.context, presenter.context.getString(R.string.set_sucess));
    }

}
