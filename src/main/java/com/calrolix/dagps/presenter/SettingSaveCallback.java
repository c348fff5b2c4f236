/*
 * Reports the oil price save from MainPresenter2. On success it first calls carStore.onLoaded and
 * then shows a success message; errors show the returned text.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class SettingSaveCallback extends DataListener.DataListenerAdapter {

    final MainPresenter2 presenter;

    SettingSaveCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        // The reply list is not read.
        presenter.carStore.onLoaded();
        presenter.showMessage(presenter.context, presenter.context.getString(R.string.set_sucess));
    }
}
