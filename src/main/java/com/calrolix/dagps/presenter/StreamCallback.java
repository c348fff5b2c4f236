/*
 * Hands the stream from a StreamRequest to BalanceController's callback; an empty list is ignored
 * and errors are toasted directly.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.stream.StreamRequest;

import java.io.InputStream;
import java.util.List;

class StreamCallback implements StreamRequest.Listener {

    final BalanceController owner;

    StreamCallback(BalanceController owner) {
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums NetworkReasonEnums, String s) {
        ToastUtil.show(owner.context29, s);
    }

    @Override
    public void onList(List<?> list) {
        if (list.size() == 0) {
            return;
        }
        // Only the first element is used, and it is cast to InputStream.
        InputStream input = (InputStream) list.get(0);
        owner.callback.showStream(input);
    }
}
