/*
 * Reports the franchisee submission result for JoinInPopup: errors show the detail message, while
 * success shows a confirmation and clears the join form so a new entry starts empty.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class JoinInCallback extends DataListener.DataListenerAdapter {
    final JoinInPopup popup;

    JoinInCallback(JoinInPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        popup.showMessage(popup.context, detailMsg);
    }

    @Override
    public void onList(List list) {
        popup.showMessage(popup.context, popup.context.getString(R.string.add_franchisee_success));
        popup.joinForm.clearForm();
    }

}
