/*
 * Shows the sent-command records page in a bridge web view. Setup matches the command page but
 * adds wide viewport and overview mode so the page fits the screen width, and uses its own client
 * and callback classes. The page loads at once when app info is loaded, otherwise through a login
 * whose callback receives this activity and the user info. handleCommandArray reads two keys of
 * the first entry. The right button does nothing, and back steps through web history before
 * leaving.
 */
package com.example.Command.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.ffb.desnnetlib.net.login.LoginManager;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.dialog.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebpageRecordsAct extends DLBaseAct {

    /**
     * Assigned in initView from the same layout as the command page. onDestroy checks it for null
     * in case setup never ran.
     */
    BridgeWebView webView;
    /**
     * A detached web view, only handed to the chrome client and destroyed in onDestroy.
     */
    private WebView mWebView;
    com.calrolix.ffb.jsbridge.CallBackFunction bridgeHandler;

    ProgressBar progressBar;//进度条

    private final String tag = WebpageIndexAct.class.getSimpleName();
    /**
     * 是否初始化
     */
    boolean initialized;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setLayout(R.layout.act_web_page_index);
        // Set right after the layout is applied, before the view is built.
        initialized = true;
    }

    @Override
    public void onLoadData() {

    }

    /**
     * 解析参数
     */
    void handleCommandArray(JSONArray jsonArray) throws JSONException {
        // An empty array returns early. Otherwise a missing CommandId or MacId key throws
        // JSONException to the caller.
        int length = jsonArray.length();
        if (length <= 0) {
            return;
        }
        // 只读取第一条命令
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        jsonObject.getString("CommandId");
        jsonObject.getString("MacId");
    }

    /**
     * 加载网页
     */
    final void loadWebpage() {
        // A null user info is replaced by one made of five empty strings, so the field reads below
        // do not hit null.
        UserInfo userInfo = AppInfo.getInstance().getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo("", "", "", "", "");
        }

        if (AppInfo.getInstance().isLoaded()) {
            // Same query parameters as the command page, with the records path and a millisecond
            // timestamp making each URL distinct.
            String url = userInfo.serverUrl + "/CmdCfg/Cmds/issuedRecords.aspx?mds=" + userInfo.mds + "&macid=" + userInfo.macId + "&time=" + System.currentTimeMillis();
            webView.loadUrl(NetworkClientBase.toServer(url));
        } else {

            // When app info is not loaded, loading is left to this login callback, which gets this
            // activity and the user info.
            LoginManager.login(context, new RecordsLoadCallback(this, userInfo));

        }
    }

    /**
     * The right button has no action on this screen.
     */
    @Override
    public void onRightButtonClick(int id) {
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.send_record));
        //加载webView
        webView = (BridgeWebView) findViewById(R.id.bwv_mail_index);
        webView.setVisibility(View.VISIBLE);
        //ProgressBar 进度条
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 7, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = context.getResources().getDrawable(com.calrolix.ffb.baseacitylib.R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // The geolocation database is kept in the app's private "database" directory.
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        //开启定位
        webSettings.setGeolocationEnabled(true);

        //自适应屏幕宽度
        webSettings.setUseWideViewPort(true);
        //加载自适应宽度的网页
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //增加webView页面的加载速度
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //多窗口
        webView.getSettings().setSupportMultipleWindows(true);
        //key步骤则LocalStorage功能就无法使用
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        //在js中调用window.open()默认是无效的，setJavaScriptCanOpenWindowsAutomatically(true)可以实现该功能
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Both clients here are this screen's own classes, each given this activity.
        webView.setWebViewClient(new RecordsWebViewClient(this, webView));

        // Created only to be passed to the chrome client; it is never added to a layout here.
        mWebView = new WebView(context);
        webView.setWebChromeClient(new WebpageChromeClient2(this, mWebView));
        // The page receives the platform's default user agent followed by " desn_android".
        String userAgentString = webSettings.getUserAgentString() + " desn_android";
        webSettings.setUserAgentString(userAgentString);

        // Loading comes after the clients and user agent are set, so the first request already
        // uses them.
        loadWebpage();
        //设置JsBridge消息回调
        webView.a("mobileTerminalCallback", new JsCommandCallback(this));
    }

    //
    // life cycle methods
    //

    @Override
    public void onDestroy() {
        // Removing the view from its parent and dropping its children, including the progress bar,
        // before destroy leaves no layout holding it.
        if (webView != null) {
            ViewGroup parentView = (ViewGroup) webView.getParent();
            if (parentView != null) {
                parentView.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        // The superclass is destroyed only after both web views.
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through web history while any exists; only on the first page does the key
        // reach the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
