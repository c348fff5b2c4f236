/*
 * Forwards only the first element of a reply list to CommandSender's view.
 */
package com.example.Command.chat;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class FirstItemCallback extends DataListener.DataListenerAdapter {
    final CommandSender owner;

    FirstItemCallback(CommandSender sender) {
        owner = sender;
    }

    /**
     * Errors are dropped, so the view hears nothing when a request fails.
     */
    @Override
    public void onError(NetworkReasonEnums error, String reason) {
    }

    @Override
    public void onList(List result) {
        // A null or empty list likewise produces no call on the view.
        if (result == null || result.size() <= 0) {
            return;
        }
        owner.view.onResult(result.get(0));
    }
}
