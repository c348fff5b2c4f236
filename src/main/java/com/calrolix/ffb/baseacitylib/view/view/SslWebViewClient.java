/*
 * WebViewClient that reacts to SSL certificate errors. Debuggable builds cancel the request at
 * once. Other builds first run the default handling and then, unless the host Activity is
 * finishing, show a dialog whose two buttons are wired to SslContinueListener and
 * SslCancelListener for the same handler.
 */
package com.calrolix.ffb.baseacitylib.view.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.baseacitylib.R;

public class SslWebViewClient extends WebViewClient {

    private Context context;

    public SslWebViewClient(Context context){
        super();
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // debug包判断
            String pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                // FLAG_DEBUGGABLE comes from the installed app's manifest; when it is set, the
                // method returns before any dialog is built.
                if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    handler.cancel();
                    return;
                }
                super.onReceivedSslError(view, handler, error);
            } catch (Exception e) {
                super.onReceivedSslError(view, handler, error);
            }

        // No dialog is shown for a finishing Activity; a context that is not an Activity skips
        // this check.
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
        // The button labels are fixed English strings, while the message comes from resources.
        builder.setPositiveButton("continue", new SslContinueListener(this,handler));
        builder.setNegativeButton("cancel", new SslCancelListener(this, handler));
        final AlertDialog dialog = builder.create();
        dialog.show();
    }


}
