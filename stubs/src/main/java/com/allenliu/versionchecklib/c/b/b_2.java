// Working replacement for versionchecklib's custom downloading-dialog listener (obfuscated name
// c.b.b_2, as the app implements it): builds the download progress dialog, then updates it with each
// progress percentage.
package com.allenliu.versionchecklib.c.b;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.c.a.d;

public interface b_2 {
    Dialog a(Context context, int progress, d versionBundle);

    void a(Dialog dialog, int progress, d versionBundle);
}
