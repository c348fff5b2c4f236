// Stand-in for the WeChat SDK's IWXAPI (billing / sign-in service): the app only keeps the handle;
// nothing is sent to WeChat.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
