// Working replacement for versionchecklib (obfuscated name a.f, as the app implements it): told
// when the user turns the update down.
package com.allenliu.versionchecklib.a;

public interface f {
    void onCancel();
}
