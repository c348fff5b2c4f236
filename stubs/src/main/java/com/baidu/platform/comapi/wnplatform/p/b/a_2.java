// Stand-in for the Baidu walk-navigation platform's context holder (obfuscated name a_2, as the
// first commit's com.baidu.platform.comapi.wnplatform.p.b.a.a_2 calls it): a() hands back the
// application context that SDKInitializer.initialize was given.
package com.baidu.platform.comapi.wnplatform.p.b;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

public class a_2 {
    public static Context a() {
        return SDKInitializer.getContext();
    }
}
