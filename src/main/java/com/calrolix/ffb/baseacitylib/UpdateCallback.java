/*
 * Holds the three update strings from checkUpdate. a(response) ignores the response and rebuilds
 * the info object through buildUpdateInfo(title, content, extra), and b(response) does nothing.
 */
package com.calrolix.ffb.baseacitylib;

class UpdateCallback implements com.allenliu.versionchecklib.c.b.e
{
    final BaseActivity activity;
    final String title, content, extra;

    UpdateCallback(BaseActivity baseActivity,String title,String content,String extra)
    {
        activity = baseActivity;
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public void b(String response) {

    }

    @Override
    public com.allenliu.versionchecklib.c.a.d a(String response) {
        return activity.buildUpdateInfo(title,content,extra);
    }
}
