/*
 * Forwards a mileage reply for TimePickerDialog to its callback, tagged with the key that was
 * given when the request was made.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ListCallback2 extends DataListener.DataListenerAdapter {

    final TimePickerDialog owner;
    final String key;

    ListCallback2(TimePickerDialog timePickerDialog, String keyString) {
        owner = timePickerDialog;
        key = keyString;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String s) {
        owner.showMessage(owner.context28, s);
    }

    @Override
    public void onList(List list) {
        // The whole list is passed on, empty or not.
        owner.callback.showMileage(list, key);
    }
}
