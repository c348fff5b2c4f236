/*
 * Turns request events for a GET into ResultListener calls, reporting failures as LOCREASON and
 * passing a success body to NetworkManager.handleResponse with the stored skipParse, checkLogin
 * and url and null params, so a login retry repeats the GET.
 */
package com.calrolix.ffb.desnnetlib.net;

import android.accounts.NetworkErrorException;

import com.calrolix.ffb.desnnetlib.R;

class GetCallback extends AbstractRequestListener {
    final ResultListener.ResultListenerAdapter listener;
    final boolean skipParse;
    final String url;
    final boolean checkLogin;
    final NetworkManager client;

    GetCallback(NetworkManager client,
                ResultListener.ResultListenerAdapter listener, boolean skipParse,
                boolean checkLogin, String url) {
        this.client = client;
        this.listener = listener;
        this.skipParse = skipParse;
        this.checkLogin = checkLogin;
        this.url = url;
    }

    /**
     * 服务器无响应
     */
    @Override
    public void onFailure(Exception e, String error) {
        //网络断开时直接回调断开信息
        if (e instanceof NetworkErrorException && error.equals(client.context.getString(R.string.str_disconnect))) {
            // Only a NetworkErrorException whose text equals the str_disconnect string keeps its
            // own message; every other failure gets the generic str_network message.
            listener.onError(NetworkReasonEnums.LOCREASON, error);
        } else
            listener.onError(NetworkReasonEnums.LOCREASON, client.context.getString(R.string.str_network));
    }

    /**
     * 获取到服务器返回的数据
     */
    @Override
    public void onSuccess(String string) {
        client.handleResponse(string, skipParse, listener, checkLogin, url, null);
    }
}
