/*
 * Hosts the JavaScript map page in a WebView for the CarInfo passed in the launching intent, with
 * a MarkerInfoPresenter reporting back through BaseListener. The page reaches Java through an
 * AlarmJsInterface registered as "android", and page events go to AlarmLocChromeClient.
 * lookupAddress turns coordinates into an address for whichever TextView it is given. initViews
 * relies on the layout that onInit sets, so onInit must run first.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrolix.ffb.baseacitylib.view.view.SslWebViewClient;
import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.desngooglemapjs.DLBaseAct;
import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desngooglemapjs.b.BaseListener;
import com.calrolix.ffb.desngooglemapjs.a.SessionHelper;
import com.calrolix.ffb.desngooglemapjs.presenter.MarkerInfoPresenter;
import com.example.ZhongxingLib.entity.CarInfo;

public class GoogleJSAlarmLocAct extends DLBaseAct implements BaseListener {
    CarInfo carInfo;
    WebView webView;
    MarkerInfoPresenter presenter;
    TextView addrView;
    boolean firstFix = true;

    private Object createJsBridge() {
        return new AlarmJsInterface(this);
    }

    /**
     * Reverse-geocodes lat/lng with PoiSearchTask using the GOOGLE source; the result goes to a
     * TextViewCallback built around textView, not to addrView.
     */
    public void lookupAddress(double lat, double lng, TextView textView) {
        PoiSearchTask.search(this, lat, lng, true, "GOOGLE", new TextViewCallback(this, textView));
    }

    @Override
    public void onTitleButtonClick(int index) {
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.act_alarm_loc_google_js);
        // Null if the intent carries no carInfo extra.
        this.carInfo = ((CarInfo) getIntent().getParcelableExtra("carInfo"));
    }

    @Override
    public void initViews() {
        this.presenter = new MarkerInfoPresenter(this.hostContext, this);
        initTitleBar();
        setTitleText(getString(R.string.str_alarm_info));
        this.webView = ((WebView) findViewById(R.id.wv_alarm_loc));
        this.addrView = ((TextView) findViewById(R.id.tv_addr));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebViewClient(new SslWebViewClient(this));
        // Registered before loadUrl because a JavaScript interface only becomes visible to pages
        // loaded after it is added.
        this.webView.addJavascriptInterface(createJsBridge(), "android");
        this.webView.loadUrl(SessionHelper.MAP_URL);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Set last, after loadUrl has been issued; from then on the chrome client handles the
        // page's progress, dialogs and geolocation prompts.
        this.webView.setWebChromeClient(new AlarmLocChromeClient(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
