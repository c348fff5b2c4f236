// Working replacement for versionchecklib's update builder (obfuscated name c.a.a_2, as the app
// calls it): the update's options and dialogs; a(Context) runs it (see Mission).
//   a(boolean) show a progress notification while downloading
//   b(boolean) offer a retry dialog when the download fails
//   c(boolean) show the app's downloading dialog
//   d(boolean) download again even if the file is already there
//   e(boolean) download silently before offering the update
package com.allenliu.versionchecklib.c.a;

import android.content.Context;

import com.allenliu.versionchecklib.a.f;
import com.allenliu.versionchecklib.c.b.c_2;
import com.allenliu.versionchecklib.c.b.e;

public class a_2 {
    final String requestUrl;
    final e requestListener;
    boolean showNotification;
    boolean showDownloadFailDialog;
    boolean showDownloadingDialog;
    boolean forceRedownload;
    boolean silentDownload;
    c_2 versionDialogListener;
    com.allenliu.versionchecklib.c.b.b_2 downloadingDialogListener;
    f cancelListener;
    com.allenliu.versionchecklib.a.b_2 acceptListener;

    a_2(String requestUrl, e requestListener) {
        this.requestUrl = requestUrl;
        this.requestListener = requestListener;
    }

    public a_2 a(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public a_2 b(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public a_2 c(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public a_2 d(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public a_2 e(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public a_2 a(c_2 listener) {
        this.versionDialogListener = listener;
        return this;
    }

    public a_2 a(com.allenliu.versionchecklib.c.b.b_2 listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    public a_2 a(f listener) {
        this.cancelListener = listener;
        return this;
    }

    public a_2 a(com.allenliu.versionchecklib.a.b_2 listener) {
        this.acceptListener = listener;
        return this;
    }

    /**
     * Requests the version url in the background and, when the request listener offers an update,
     * shows it (Mission).
     */
    public void a(Context context) {
        new Mission(context.getApplicationContext(), this).start();
    }
}
