/*
 * Bridges an xUtils RequestCallBack<String> to a RequestListener. On both failure and success it
 * first dismisses the shared progress dialog for a non-silent request from an Activity that is not
 * finishing, then reports the outcome to the CompletionListener, and only then forwards to the
 * listener. When the context is an Activity and client.isLoggedIn returns false, the listener is
 * not called at all. onStart and onLoading forward straight to the listener.
 */
package com.calrolix.ffb.desnnetlib.net;

import android.app.Activity;
import android.content.Context;

import com.calrolix.ffb.desnnetlib.service.listener.CompletionListener;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HttpResponseCallback extends RequestCallBack<String> {
    final boolean silent;
    final Context context;
    final CompletionListener callback;
    final RequestListener listener;
    final NetworkClientBase client;

    HttpResponseCallback(NetworkClientBase client, boolean silent,
                         Context context, CompletionListener callback,
                         RequestListener listener) {
        this.client = client;
        this.silent = silent;
        this.context = context;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * 服务器无响应
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        // Silent requests and non-Activity contexts leave the dialog alone, as does an Activity
        // that is already finishing.
        if (!silent && context instanceof Activity) { // 非静默请求
            if (NetworkClientBase.progressDialog != null && NetworkClientBase.progressDialog.isShowing()
                    && !((Activity) context).isFinishing()) {
                NetworkClientBase.progressDialog.dismiss();// 服务器不返回数据时，取消加载框
            }
        }
        // Runs before the login check, so completion is reported even when the listener is
        // skipped.
        callback.onComplete(false);
        String className = context.getClass().getName();
        // 登录已失效时不回调
        if (context instanceof Activity) {
            // Non-Activity contexts skip this check and always reach the listener.
            if (!client.isLoggedIn(context))
                return;
        }
        listener.onFailure(error, msg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        listener.onLoading(total, current, isUploading);
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onStart();
    }

    /**
     * 获取到服务器返回的数据
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (!silent && context instanceof Activity) { // 非静默请求
            if (NetworkClientBase.progressDialog != null && NetworkClientBase.progressDialog.isShowing()
                    && !((Activity) context).isFinishing()) {
                NetworkClientBase.progressDialog.dismiss();// 取消加载框
            }
        }
        // The body is logged before onComplete, and the same text is then passed to the listener.
        LogUtil.debug("responseInfo", responseInfo.result.toString());
        callback.onComplete(true);
        String className = context.getClass().getName();

        // 登录已失效时不回调
        if (context instanceof Activity) {
            if (!client.isLoggedIn(context))
                return;
        }
        listener.onSuccess(responseInfo.result.toString());
    }
}
