// Working replacement for versionchecklib's base dialog (obfuscated name b.d, as the app calls it):
// a Dialog of the given theme showing the given layout, ready for findViewById once constructed.
package com.allenliu.versionchecklib.b;

import android.app.Dialog;
import android.content.Context;

public class d extends Dialog {
    public d(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
