// Working replacement for versionchecklib's version-request builder (obfuscated name c.a.c_2, as
// the app calls it): a(url) sets the version url, a(listener) gives the update builder that will
// request it.
package com.allenliu.versionchecklib.c.a;

import com.allenliu.versionchecklib.c.b.e;

public class c_2 {
    String requestUrl;

    public c_2 a(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public a_2 a(e listener) {
        return new a_2(requestUrl, listener);
    }
}
