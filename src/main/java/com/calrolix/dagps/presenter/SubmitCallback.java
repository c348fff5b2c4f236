/*
 * Reports the command send result for CommandPresenter: errors go through the plain showMessage,
 * while success goes through showToast, which shows the large centered toast and restarts its
 * dismiss timer.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class SubmitCallback extends DataListener.DataListenerAdapter {

    final CommandPresenter presenter;

    SubmitCallback(CommandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.context, detailMsg);
    }

    @Override
    public void onList(List list) {
        presenter.showToast(presenter.context, presenter.context.getString(R.string.str_cmd_submit_success));
    }
}
