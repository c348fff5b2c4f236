/*
 * Turns request events for a download into ResultListener calls. Every failure is reported as
 * LOCREASON with the generic str_network message, whatever the exception or error text. A success
 * body goes to NetworkManager.handleResponse with the stored skipParse, checkLogin and url;
 * onStart and onLoading only call the empty base methods.
 */
package com.calrolix.ffb.desnnetlib.net;

import com.calrolix.ffb.desnnetlib.R;

class DownloadCallback extends AbstractRequestListener {
    final ResultListener.ResultListenerAdapter listener;
    final boolean skipParse;
    final String url;
    final boolean checkLogin;
    final NetworkManager client;

    DownloadCallback(NetworkManager client,
                     ResultListener.ResultListenerAdapter listener, boolean skipParse,
                     boolean checkLogin, String url) {
        this.client = client;
        this.listener = listener;
        this.skipParse = skipParse;
        this.checkLogin = checkLogin;
        this.url = url;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    /**
     * 服务器无响应
     */
    @Override
    public void onFailure(Exception e, String error) {
        listener.onError(NetworkReasonEnums.LOCREASON, client.context.getString(R.string.str_network));

    }

    /**
     * 获取到服务器返回的数据
     */
    @Override
    public void onSuccess(String string) {
        // Passes null params, so if handleResponse starts a login retry, the request is repeated
        // as a GET rather than a download.
        client.handleResponse(string, skipParse, listener, checkLogin, url, null);

    }
}
