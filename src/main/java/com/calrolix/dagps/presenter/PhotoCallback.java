/*
 * Handles picture-list replies for TrackPresenter. A non-empty list goes to the view, while an
 * empty list or an error reports failure, and the owner's loading flag is cleared on some paths.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.List;

class PhotoCallback
        extends DataListenerAdapter {
    final TrackPresenter owner;

    PhotoCallback(TrackPresenter ref) {
        owner = ref;
    }

    @Override
    public void onList(List result) {

        // An empty list reports failure and returns before loading is reset, so the flag keeps its
        // prior value in that case.
        if(result.size() <=0 )
        {
            owner.view.onFail();
            return;
        }
        owner.view.showPictures(result);
        LogUtil.log("setPictures","pictures=="+result);
        owner.loading = false;
    }

    @Override
    public void onError(NetworkReasonEnums variant, String reason) {
        owner.showMessage(owner.context2, reason);
        // Errors reset loading before reporting failure to the view.
        owner.loading = false;
        owner.view.onFail();

    }

}
