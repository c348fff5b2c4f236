// Working replacement for versionchecklib (obfuscated name a.b_2, as the app implements it): told,
// with a context, when the user accepts the update in the version dialog.
package com.allenliu.versionchecklib.a;

import android.content.Context;

public interface b_2 {
    void a(Context context);
}
