/*
 * Receives the GetPictureList reply. Errors go directly to the caller's listener, and a success
 * body is parsed by a PictureListTask on a newly started thread.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.ResultListener;

final class PictureListCallback extends ResultListener.ResultListenerAdapter {
    final DataListener callback;
    final Context context;

    PictureListCallback(DataListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String error) {
        callback.onError(reason, error);
    }

    @Override
    public void onSuccess(String value) {
        // A separate thread for each reply means the listener's onData arrives on that thread.
        Thread thread = new Thread(new PictureListTask(this, value));
        thread.start();
    }
}
