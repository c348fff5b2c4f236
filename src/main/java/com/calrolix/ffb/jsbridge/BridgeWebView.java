package com.calrolix.ffb.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that lets the page call the handlers registered under a name:
 * the page calls {@code WebViewJavascriptBridge.callHandler(name, data, callback)}, the handler
 * gets the data on the main thread and its answer goes back to the page's callback.
 */
public class BridgeWebView extends WebView {
    /** Name of the Java object the bridge script talks to. */
    static final String JS_INTERFACE = "desnBridge";
    /** Defines window.WebViewJavascriptBridge in the page; BridgeWebViewClient runs it once loaded. */
    static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={};var nextId=1;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){"
            + "var id='cb_'+(nextId++);if(callback){callbacks[id]=callback;}"
            + "if(typeof data!=='string'){data=JSON.stringify(data);}"
            + "window." + JS_INTERFACE + ".send(name,data,id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];"
            + "if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsReceiver(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void a(String handlerName, BridgeHandler handler) {
        registerHandler(handlerName, handler);
    }

    /** Runs the bridge script in the page that has just loaded. */
    void loadBridgeScript() {
        loadUrl(BRIDGE_JS);
    }

    /**
     * Hands one message of the page to its handler. Unknown names are dropped.
     */
    void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handle(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                respond(callbackId, answer);
            }
        });
    }

    private void respond(String callbackId, String answer) {
        final String js = "javascript:WebViewJavascriptBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(js);
                }
            });
        }
    }

    /** The object the page's script calls; JavaBridge threads are moved to the main thread. */
    class JsReceiver {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
