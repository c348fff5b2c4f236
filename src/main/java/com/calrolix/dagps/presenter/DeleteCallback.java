/*
 * Handles a delete reply for TrackPresenter. Success hides the progress view and shows a deleted
 * message; an error shows the reason.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class DeleteCallback
        extends DataListenerAdapter {
    final TrackPresenter owner;

    DeleteCallback(TrackPresenter ref) {
        owner = ref;
    }

    @Override
    public void onList(List result) {
        owner.view.hideProgress();
        owner.showMessage(owner.context2,owner.context2.getString(R.string.str_del_success));
    }

    @Override
    public void onError(NetworkReasonEnums variant, String reason) {
        // The progress view is hidden only on success, not on error.
        owner.showMessage(owner.context2, reason);

    }

}
