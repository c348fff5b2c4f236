/*
 * Screen that shows a web map page in a WebView with JavaScript, DOM storage, database and
 * geolocation enabled. initView first tries to make a folder on mounted external storage, calling
 * initExtra only when that folder is there, and then configures and loads the WebView in
 * initWebView. The back key steps back through the WebView's history before falling back to the
 * activity's own handling.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;

import java.io.File;

public class NearbyMsgAct extends BaseAct {
    /**
     * WebView instance
     */
    private WebView webView;

    /**
     * WebChromeClient instance
     */
    private WebChromeClient chromeClient = new NearbyMsgChromeClient(this);

    public void setLocation(double startLng, double startLat, double EndLng, double EndLat) {

    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentLayout(R.layout.act_nearby_msg);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.home_zhoubianxinxi));
        webView = (WebView) findViewById(R.id.webView_act_nearby_msg);
        // initWebView later sets NearbyMsgWebViewClient, which replaces this client, because a
        // WebView holds one client at a time.
        webView.setWebViewClient(new SslWebViewClient(this));
        // initWebView runs whether or not the folder exists, so the page loads even when storage
        // is unmounted.
        if (createDemoDir()) {
            initExtra();
        }
        initWebView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one; on the first page, or for other
        // keys, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * default sdcard position
     */
    private String sdcardPath = null;

    String savedPath = null;

    /**
     * get the sdcard root nodes
     *
     * @return the absolute path of the sdcard root node
     */
    private String getExternalStoragePath() {
        String state = Environment.getExternalStorageState();
        // Any state other than mounted yields null, which createDemoDir reads as "cannot create".
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            // The path ends with "/", so callers can append a child name directly.
            return file.toString() + "/";
        }
        return null;
    }

    /**
     * create a folder on the path of the sdcard
     *
     * @return if successful created or the folder already exists we return true
     */
    private boolean createDemoDir() {
        // Stores the storage root in sdcardPath as a side effect.
        sdcardPath = getExternalStoragePath();
        if (sdcardPath == null) {
            return false;
        }
        File file = new File(sdcardPath, "BNSDKDemo");
        // An existing folder counts as success; the boolean returned by mkdir is not checked, so
        // false comes only from unmounted storage or an exception.
        if (!file.exists()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    private void initExtra() {
    }

    /**
     * initialize the WebView
     */
    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // getDir returns an app-private "database" directory, creating it when absent; it serves
        // as the geolocation database path.
        String mWebViewDbPaht = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // geo database
        webSettings.setGeolocationDatabasePath(mWebViewDbPaht);
        webSettings.setGeolocationEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationDatabasePath(mWebViewDbPaht);

        // The chrome client is the field created with this activity when the object was built.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new NearbyMsgWebViewClient(this, this));
        webView.loadUrl("http://map.baidu.com/?sr=1");
    }
}
