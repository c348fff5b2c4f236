/*
 * Turns request events for a POST into ResultListener calls. Every failure is reported as
 * LOCREASON with the generic str_network message; a success body goes to
 * NetworkManager.handleResponse along with the stored params, so a login retry after a 403
 * re-posts the same params.
 */
package com.calrolix.ffb.desnnetlib.net;

import com.calrolix.ffb.desnnetlib.R;

import java.util.HashMap;

class PostCallback extends AbstractRequestListener {
    final ResultListener.ResultListenerAdapter listener;
    final boolean skipParse;
    final String url;
    final boolean checkLogin;
    final NetworkManager client;
    final HashMap params;

    PostCallback(NetworkManager client,
                 ResultListener.ResultListenerAdapter listener, boolean skipParse,
                 boolean checkLogin, String url, HashMap params) {
        this.client = client;
        this.listener = listener;
        this.skipParse = skipParse;
        this.checkLogin = checkLogin;
        this.url = url;
        this.params = params;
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
        // Unlike the GET and download callbacks, this one hands its params on, which is what makes
        // the retry a POST.
        client.handleResponse(string, skipParse, listener, checkLogin, url, params);
    }
}
