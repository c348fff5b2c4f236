/*
 * WebView that draws its own thin horizontal progress bar as a child view and reports page
 * progress and titles to optional listeners. The constructor configures the settings, attaches
 * SslWebViewClient for SSL errors and ProgressChromeClient for progress and titles. The inner
 * client reads the listener fields at callback time, so listeners can be set after construction.
 * onScrollChanged keeps the bar pinned to the visible top edge.
 */
package com.calrolix.ffb.baseacitylib.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calrolix.ffb.baseacitylib.R;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is full width, 5 px tall and placed at (0,0). AbsoluteLayout params are used
        // because WebView lays out children as an AbsoluteLayout, and onScrollChanged casts back
        // to them.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0));
        progressBar.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.progress_bar_states));
        addView(progressBar);

        getSettings().setJavaScriptEnabled(true);
        //设置编码格式
        getSettings().setDefaultTextEncodingName("UTF -8");
        //优先使用缓存
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setWebViewClient(new SslWebViewClient(getContext()));

        setWebChromeClient(new ProgressChromeClient());
        //设置支持缩放
        getSettings().setSupportZoom(true);
        //显示缩放按钮
        getSettings().setBuiltInZoomControls(true);
        //设置网页是自适应大小
        getSettings().setUseWideViewPort(true);
        //设置WebView是否使用预览模式加载界面
        getSettings().setLoadWithOverviewMode(true);

        getSettings().setDisplayZoomControls(false); //隐藏webview 缩放按钮

        getSettings().setUseWideViewPort(true); // 支持双击缩放,支持viewport属性，影响webview布局

        // JavaScript is enabled above, so these named interfaces are removed to keep page scripts
        // from reaching them.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    private void setupConnection(HttpURLConnection connection) throws ProtocolException {
        if (connection != null) {
            connection.setRequestMethod("GET");
            connection.setReadTimeout(10000 );
            connection.setConnectTimeout(15000 );
            connection.setDoInput( true );
            connection.setRequestProperty("Content-Type" , "text/json/html; charset=UTF-8" );
        }
    }

    /**
     * Null means no callback, and the setters accept null to stop notifications.
     */
    private TitleListener titleListener;
    private ProgressListener progressListener;

    private ProgressBar progressBar;

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressListener != null) {
                progressListener.onProgress(view, newProgress);
            }
            // At 100 the bar hides, and any lower value shows it again, so a new load after a
            // finished one brings it back; e.g. 100 followed by 10 gives a visible bar at 10.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleListener != null) {
                titleListener.onTitleReceived(view, title);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast works because the constructor gave the bar AbsoluteLayout params; LayoutParams
        // here resolves to WebView's inherited AbsoluteLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) progressBar
                .getLayoutParams();
        // Children are placed in content coordinates, so moving the bar to the scroll offset l, t
        // keeps it at the top-left of the visible area instead of letting it scroll away.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setProgressChanged(ProgressListener l) {
        progressListener = l;
    }

    public void setTitleListener(TitleListener l) {
        titleListener = l;
    }

    /**
     * 网页标题监听
     */
    public interface TitleListener {
        void onTitleReceived(WebView view, String title);
    }

    /**
     * 加载进度监听
     */
    public interface ProgressListener {
        void onProgress(WebView view, int progress);
    }
}
