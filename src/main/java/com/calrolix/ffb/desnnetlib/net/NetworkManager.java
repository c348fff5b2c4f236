/*
 * Request entry points bound to one Context. download, post and get each call the inherited
 * request with a method name and a callback (DownloadCallback, PostCallback or GetCallback) that
 * remembers the url, flags and listener; each callback sends a successful body back to
 * handleResponse. setLoginConfig sets the login activity and baseUrl as statics shared by every
 * instance. The three request methods are synchronized on the instance.
 */
package com.calrolix.ffb.desnnetlib.net;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.net.login.LoginManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager extends NetworkClientBase {
    public Context context;
    /**
     * Read by LoginRetryListener on a password error; when null the user only sees the error
     * toast.
     */
    static Class<?> loginActivity;

    public NetworkManager(Context context) {
        this.context = context;
    }

    public static void setLoginConfig(String baseUrl, Class<?> login) {
        NetworkManager.loginActivity = login;
        NetworkClientBase.baseUrl = baseUrl;

    }

    public synchronized void download(String url, String directory, String filename,
                                      boolean checkLogin, boolean silent, boolean skipParse,
                                      ResultListener.ResultListenerAdapter listener) {
        request(context, "DOWNLOAD", url, directory, filename, null, checkLogin,
                silent, new DownloadCallback(this, listener, skipParse, checkLogin, url));
    }


    public synchronized void post(String url, HashMap params,
                                  boolean checkLogin, boolean silent, boolean skipParse,
                                  ResultListener.ResultListenerAdapter listener) {
        request(context, "POST", url, "", "", params,
                checkLogin, silent, new PostCallback(this, listener, skipParse, checkLogin, url, params));
    }

    public void handleResponse(String string, boolean skipParse,
                               ResultListener.ResultListenerAdapter listener, boolean checkLogin, String url,
                               HashMap params) {
        // skipParse wins over checkLogin. With checkLogin, {"success":true} passes through,
        // {"success":false,"errorCode":"403"} starts a login, and a body with no success key, or
        // success false with no errorCode key, throws JSONException and is reported as DATA_ERROR.
        if (skipParse) {
            listener.onSuccess(string);
        }
        // 检查返回结果是否成功
        else if (checkLogin) {
            try {
                JSONObject jobj = new JSONObject(
                        string);
                // 重新登录后重试
                if (!jobj.getBoolean("success") && jobj.getString("errorCode").equals("403")) {
                    // The listener keeps url, checkLogin and params, so after login the request is
                    // repeated as a POST when params is non-null and as a GET otherwise.
                    LoginManager.login(context,
                            new LoginRetryListener(this, url,
                                    checkLogin, listener, params));
                } else {
                    listener.onSuccess(string);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onError(
                        NetworkReasonEnums.DATA_ERROR,
                        context.getString(R.string.str_data_format_error));
            }
        } else {
            listener.onSuccess(string);
        }
    }

    public synchronized void get(String url,
                                 boolean checkLogin, boolean silent, boolean skipParse,
                                 ResultListener.ResultListenerAdapter listener) {
        request(context, "GET",
                url, "", "", null,
                checkLogin, silent, new GetCallback(this, listener, skipParse, checkLogin, url));
    }

}
