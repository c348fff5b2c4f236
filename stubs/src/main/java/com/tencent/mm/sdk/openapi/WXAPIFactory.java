// Stand-in for the WeChat SDK's WXAPIFactory (billing / sign-in service): hands out an IWXAPI
// handle that talks to no WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
        };
    }
}
