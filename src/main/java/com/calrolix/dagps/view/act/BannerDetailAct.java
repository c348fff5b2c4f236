/*
 * Displays a web page in a ProgressWebView. The "url" intent extra goes through
 * NetworkClientBase.toServer before it is loaded. Page titles come back through the TitleListener
 * callback and replace the screen title. The Back key walks the web view's history first.
 */
package com.calrolix.dagps.view.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.ffb.baseacitylib.view.view.ProgressWebView;
import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;

public class BannerDetailAct extends BaseAct implements ProgressWebView.TitleListener {
    private ProgressWebView webView;

    @Override
    public void onRightClick(int id) {
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_banner_detail);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        // This generic ad title shows until the page reports its own title through
        // onTitleReceived.
        setTitleText(getString(R.string.str_ad));
        webView = (ProgressWebView) findViewById(R.id.wv_banner_detail);
        // If the intent has no "url" extra, this is null, and it is handed to toServer unchanged.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(NetworkClientBase.toServer(url));
        // The listener is attached after loadUrl is called, so only titles delivered after this
        // point reach the screen title.
        this.webView.setTitleListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key but Back gets the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back first steps through the web view's own history. Only when that history is empty
        // does the page leave through goBack and the default handling.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        goBack();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleReceived(WebView view, String title) {
        // The screen title is replaced each time the page reports a title, so navigating within
        // the web view updates it as well.
        setTitleText(title);
    }
}
