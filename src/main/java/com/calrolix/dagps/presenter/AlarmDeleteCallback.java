/*
 * Reports the result of an alarm-handling request back to DevicePresenter. A failure shows the
 * server text; a success notifies the view and then shows a localized deletion message.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class AlarmDeleteCallback extends DataListener.DataListenerAdapter {

    final DevicePresenter presenter;

    AlarmDeleteCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        presenter.showMessage(presenter.context, s);
    }

    @Override
    public void onList(List list) {
        // The response list is never read, so any successful reply counts as done.
        presenter.view.onError();
        presenter.showMessage(presenter.context, presenter.context.getString(R.string.str_del_success));
    }
}
