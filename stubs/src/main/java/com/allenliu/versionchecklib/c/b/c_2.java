// Working replacement for versionchecklib's custom version-dialog listener (obfuscated name c.b.c_2,
// as the app implements it): builds the dialog that offers the update. Its commit and cancel
// buttons are the views with ids versionchecklib_version_dialog_commit / _cancel.
package com.allenliu.versionchecklib.c.b;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.c.a.d;

public interface c_2 {
    Dialog a(Context context, d versionBundle);
}
