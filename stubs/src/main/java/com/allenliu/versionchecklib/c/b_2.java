// Working replacement for versionchecklib's entry point (obfuscated name c.b_2, as the app calls
// it): a() is the checker, b() starts a version request.
package com.allenliu.versionchecklib.c;

import com.allenliu.versionchecklib.c.a.c_2;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    public c_2 b() {
        return new c_2();
    }
}
