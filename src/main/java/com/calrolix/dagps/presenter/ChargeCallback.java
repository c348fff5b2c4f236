/*
 * Handles the reply to RegisterRequest.submitWithCode. Success shows a charge-success message and
 * tells the owner's view the phone number changed; an error shows the reason.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ChargeCallback
        extends DataListenerAdapter {
    final RegisterRequest owner;

    ChargeCallback(RegisterRequest ref) {
        owner = ref;
    }

    @Override
    public void onList(List result) {
        owner.showMessage(owner.context40,owner.context40.getString(R.string.str_charge_success));
        owner.view.onPhoneNumberChanged();
    }

    @Override
    public void onError(NetworkReasonEnums variant, String reason) {
        // The empty-username-or-password message is suppressed, and any other reason is shown.
        // reason must be non-null for the comparison.
        if(!reason.equals( owner.context40.getString(R.string.username_or_pwd_can_not_empty)))
        owner.showMessage(owner.context40, reason);
    }

}
