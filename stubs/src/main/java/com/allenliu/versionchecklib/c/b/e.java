// Working replacement for versionchecklib's version-request listener (obfuscated name c.b.e, as the
// app implements it): a(response) turns the version url's answer into the update to offer (null:
// none); b(message) is told the request failed.
package com.allenliu.versionchecklib.c.b;

import com.allenliu.versionchecklib.c.a.d;

public interface e {
    d a(String response);

    void b(String message);
}
