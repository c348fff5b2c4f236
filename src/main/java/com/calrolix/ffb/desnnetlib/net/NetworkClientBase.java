package com.calrolix.ffb.desnnetlib.net;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.service.Request;
import com.calrolix.ffb.desnnetlib.service.handler.RequestHandler;
import com.calrolix.ffb.desnnetlib.service.listener.CompletionListener;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the requests of NetworkManager (and of the RequestQueue) over HTTP. A relative url is
 * resolved against the saved user's server url, or baseUrl when no user is saved; requests to that
 * server carry the login session as the query parameter mds. Results come back on the main thread
 * through HttpResponseCallback.
 */
public class NetworkClientBase implements RequestHandler {

    /**
     * The one setting that points every server address at one host: the system property
     * "dagps.server", e.g. "http://127.0.0.1:8080/". When set, each absolute url keeps its path and
     * query but goes to that host (see toServer); unset, the code's own host names are used.
     */
    public static final String SERVER_PROPERTY = "dagps.server";

    /**
     * Server for relative urls while no user is saved; set by NetworkManager.setLoginConfig.
     */
    static String baseUrl;

    /**
     * The one progress dialog of non-silent requests from an Activity; HttpResponseCallback closes it.
     */
    static ProgressDialog progressDialog;

    // 进度对话框显示多久后允许取消
    private static final long CANCELABLE_DELAY = 5 * 1000;
    // 下载所需的最小剩余空间
    private static final long MIN_FREE_SPACE = 1024 * 1024;

    private static final CompletionListener NO_COMPLETION = new CompletionListener() {
        @Override
        public <T> void onComplete(T result) {
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HttpUtils http = new HttpUtils();
    private boolean checkLogin;

    public NetworkClientBase() {
    }

    /**
     * False only when the last request of this client needs a login and the user has logged out;
     * so the login request itself, and the others that need no login, always deliver.
     */
    public boolean isLoggedIn(Context context) {
        return !checkLogin || !LoginUtils.isLogout(context);
    }

    /**
     * Sends a queued request: a POST when it has params, else a GET.
     */
    @Override
    public void handle(Request<?> request, CompletionListener callback) {
        send(request.getContext(), request.getParams() == null ? "GET" : "POST", request.getUrl(), "", "",
                request.getParams(), false, true, request.getListener(), callback);
    }

    /**
     * @param method    "GET", "POST" (multipart; a File value is a file part) or "DOWNLOAD" (saves
     *                  the body to directory/fileName and hands on its path)
     * @param checkLogin for a DOWNLOAD: whether an existing file is downloaded again
     */
    void request(Context context, String method, String url, String directory, String fileName,
                 HashMap params, boolean checkLogin, boolean silent, RequestListener listener) {
        send(context, method, url, directory, fileName, params, checkLogin, silent, listener, NO_COMPLETION);
    }

    private void send(Context context, String method, String url, String directory, String fileName,
                      HashMap params, boolean checkLogin, boolean silent, RequestListener listener,
                      CompletionListener callback) {
        this.checkLogin = checkLogin;
        // 无网络
        if (!isConnected(context)) {
            String msg = context.getString(R.string.str_disconnect);
            callback.onComplete(false);
            listener.onFailure(new NetworkErrorException(msg), msg);
            return;
        }
        String fullUrl = resolve(context, url);
        File file = null;
        if ("DOWNLOAD".equals(method)) {
            File dir = new File(directory);
            dir.mkdirs();
            file = new File(dir, fileName);
            // 文件已存在且不覆盖
            if (file.exists() && !checkLogin) {
                handler.post(new SuccessNotifier(this, callback));
                listener.onSuccess(file.getAbsolutePath());
                return;
            }
            if (dir.getUsableSpace() < MIN_FREE_SPACE) {
                handler.post(new StorageFullNotifier(this, context, callback));
                String msg = context.getString(R.string.com_insufficient_storage_space_for_mobile_phones);
                listener.onFailure(new NetworkErrorException(msg), msg);
                return;
            }
        }
        if (!silent && context instanceof Activity && !((Activity) context).isFinishing()
                && Looper.myLooper() == Looper.getMainLooper()
                && (progressDialog == null || !progressDialog.isShowing())) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
            new DialogHandler(this, Looper.getMainLooper()).sendEmptyMessageDelayed(0, CANCELABLE_DELAY);
        }
        HttpResponseCallback responseCallback = new HttpResponseCallback(this, silent, context, callback, listener);
        if (file != null) {
            http.download(fullUrl, file.getAbsolutePath(), responseCallback);
        } else if ("POST".equals(method)) {
            RequestParams requestParams = new RequestParams();
            if (params != null) {
                for (Object o : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    if (entry.getValue() instanceof File) {
                        requestParams.addBodyParameter(String.valueOf(entry.getKey()), (File) entry.getValue());
                    } else {
                        requestParams.addBodyParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            http.send(HttpRequest.HttpMethod.POST, fullUrl, requestParams, responseCallback);
        } else {
            http.send(HttpRequest.HttpMethod.GET, fullUrl, null, responseCallback);
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Puts a relative url on the saved user's server (else baseUrl), adds the session (mds) to
     * requests for that server, joins doubled slashes in the path, and applies the server setting.
     */
    private static String resolve(Context context, String url) {
        User user = LoginUtils.getLastLogin(context);
        String server = user != null && user.getServiceUrl() != null ? user.getServiceUrl() : baseUrl;
        String fullUrl = url;
        if (!url.startsWith("http") && server != null) {
            fullUrl = server.endsWith("/") && url.startsWith("/") ? server + url.substring(1) : server + url;
        }
        if (user != null && user.getMds() != null && server != null && fullUrl.startsWith(server)
                && !fullUrl.contains("mds=")) {
            fullUrl += (fullUrl.contains("?") ? "&" : "?") + "mds=" + LoginUtils.urlEncode(user.getMds());
        }
        // 路径中的 "//" (基础地址以 "/" 结尾再拼接 "/...") 合并为 "/"
        int pathStart = fullUrl.indexOf('/', fullUrl.indexOf("://") + 3);
        if (pathStart > 0) {
            int queryStart = fullUrl.indexOf('?') < 0 ? fullUrl.length() : fullUrl.indexOf('?');
            if (pathStart < queryStart) {
                fullUrl = fullUrl.substring(0, pathStart)
                        + fullUrl.substring(pathStart, queryStart).replaceAll("/{2,}", "/")
                        + fullUrl.substring(queryStart);
            }
        }
        return toServer(fullUrl);
    }

    /**
     * Applies the server setting (SERVER_PROPERTY) to an absolute http(s) url: its scheme and host
     * are replaced by the setting's, path (with doubled slashes joined) and query stay. Without the setting the url is returned
     * as it is.
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null || !url.startsWith("http") || !url.contains("://")) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = hostStart;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String origin = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String rest = url.substring(pathStart);
        int query = rest.indexOf('?') < 0 ? rest.length() : rest.indexOf('?');
        return origin + rest.substring(0, query).replaceAll("/{2,}", "/") + rest.substring(query);
    }
}
