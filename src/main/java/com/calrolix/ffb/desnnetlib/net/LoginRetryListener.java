package com.calrolix.ffb.desnnetlib.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Receives the result of a re-login started by handleResponse. Success repeats the request, and a
 * wrong password sends the user back to login.
 */
class LoginRetryListener extends DataListener.DataListenerAdapter {
    final String url;
    final boolean checkLogin;
    final ResultListener.ResultListenerAdapter listener;
    final NetworkManager client;
    final HashMap params;

    LoginRetryListener(NetworkManager client, String url, boolean checkLogin,
                       ResultListener.ResultListenerAdapter listener, HashMap params) {
        this.client = client;
        this.url = url;
        this.checkLogin = checkLogin;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        // PWDERR sends the user back to login. Any other reason goes on to the original listener.
        switch (reason) {
            case PWDERR: // 密码错误
                // 跳转到登陆界面
                if (NetworkManager.loginActivity != null) {
                    Intent intent = new Intent(client.context, NetworkManager.loginActivity);
                    if (!(client.context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    client.context.startActivity(intent);
                    ToastUtil.show(client.context, client.context.getString(R.string.userName_psw_erro));
                    if (client.context instanceof Activity) {
                        ((Activity) client.context).finish();
                    }
                } else {
                    ToastUtil.show(client.context, client.context.getString(R.string.userName_psw_erro));
                    if (client.context instanceof Activity) {
                        ((Activity) client.context).finish();
                    }
                }
                break;
            default:
                listener.onError(reason, msg);
                break;
        }

    }

    @Override
    public void onList(List datas) {
        // The retry is a silent request on the stored url, with skipParse off: a POST again with its
        // params, else a GET. checkLogin is passed on, so another 403 starts another login.
        if (params != null) {
            client.post(url, params, checkLogin, true, false, listener);
        } else {
            client.get(url, checkLogin, true, false, listener);
        }
    }
}
