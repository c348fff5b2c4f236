/*
 * Hosts the command-sending web page in a bridge web view and reacts to commands posted back from
 * it. initView configures the view, lays a thin progress bar over it, attaches the client classes
 * and then loads the page. The page loads directly when app info is loaded; otherwise a login runs
 * first with a callback that receives this activity and the user info. handleCommandArray opens
 * the voice sending screen for record commands from the page. The right title button opens the
 * records page, and back steps through web history first.
 */
package com.example.Command.view.act;

import android.content.Context;
import android.content.Intent;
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
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.bean.Command;
import com.example.Command.dialog.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebpageIndexAct extends DLBaseAct {

    /**
     * Assigned in initView from the layout. onDestroy checks it for null in case setup never ran.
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
        // An empty array returns early, and only index 0 is read. Each getString throws
        // JSONException for a missing key, so an entry lacking any of the six keys ends the method
        // before any screen opens.
        int length = jsonArray.length();
        if (length <= 0) {
            return;
        }
        // 只处理第一条命令
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        String commandId = jsonObject.getString("CommandId");
        jsonObject.getString("MacId");
        String commandType = jsonObject.getString("CmdType");
        String commandAction = jsonObject.getString("CmdAct");
        String commandName = jsonObject.getString("Title");
        String parameters = jsonObject.getString("Parameters");
        // "singleRecord" builds a command from the page's title, action, id and parameters.
        // "twoWayRecord" uses the fixed action "TAPENEW" and only the id. "videoPreview" and
        // unknown types open nothing.
        if (commandType.equals("singleRecord")) {
            // With no stored login, nothing opens.
            if (LoginUtils.getLastLogin(context) == null) {
                return;
            }
            Intent intent = new Intent(context, SendVoiceAct.class);
            Command command = new Command();
            command.setCommandNameRes(commandName);
            command.setCommandAction(commandAction);
            // Integer.parseInt throws NumberFormatException when CommandId is not a decimal
            // integer, so the screen does not open.
            command.setCommandId(Integer.parseInt(commandId));
            command.setParameters(parameters);

            intent.putExtra("command", command);
            startActivity(intent);
        } else if (commandType.equals("twoWayRecord")) {
            if (LoginUtils.getLastLogin(context) == null) {
                return;
            }
            Intent intent = new Intent(context, SendVoiceAct.class);
            Command command = new Command();
            command.setCommandAction("TAPENEW");
            command.setCommandId(Integer.parseInt(commandId));
            intent.putExtra("command", command);
            startActivity(intent);

        } else if (commandType.equals("videoPreview")) {

        }
    }

    /**
     * 加载网页
     */
    final UserInfo loadWebpage() {
        // A null user info is replaced by one made of five empty strings, so the field reads below
        // do not hit null.
        UserInfo userInfo = AppInfo.getInstance().getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo("", "", "", "", "");
        }

        // When app info is not loaded, the page is not loaded here; loading is left to the login
        // callback, which gets this activity and the user info.
        if (AppInfo.getInstance().isLoaded()) {
            // The current time in milliseconds is appended, so each load asks for a distinct URL.
            String url = userInfo.serverUrl + "/CmdCfg/Cmds/CmdH5.aspx?mds=" + userInfo.mds + "&macid=" + userInfo.macId + "&time=" + System.currentTimeMillis();
            webView.loadUrl(NetworkClientBase.toServer(url));
        } else {
            LoginManager.login(context, new CmdH5UrlCallback(this, userInfo));
        }

        // The caller gets the substituted user info when none was stored.
        return userInfo;
    }

    @Override
    public void onRightButtonClick(int id) {
        // Every right button id opens the records page.
        openActivity(context, WebpageRecordsAct.class, null);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.str_send_com_title));
        getRightButton().setText(getString( R.string.send_record));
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

        // The client gets both this activity and the bridge view it serves.
        webView.setWebViewClient(new WebpageIndexClient(this, webView));

        // Created only to be passed to the chrome client; it is never added to a layout here.
        mWebView = new WebView(context);
        webView.setWebChromeClient(new WebpageChromeClient(this, mWebView));
        // The page receives the platform's default user agent followed by " desn_android".
        String userAgentString = webSettings.getUserAgentString() + " desn_android";
        webSettings.setUserAgentString(userAgentString);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading comes after both clients and the user agent are set, so the first request
        // already uses them.
        loadWebpage();
        //设置JsBridge消息回调
        webView.a("mobileTerminalCallback", new JsBridgeHandler(this));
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
