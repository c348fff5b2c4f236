/*
 * Callback given to the update dialog in checkForUpdate; when a is invoked it loads the cached
 * version record, sets its latest flag to 0 and saves it, so checkForUpdate returns early
 * afterwards.
 */
package com.calrolix.ffb.desngooglemapjs;

import android.content.Context;

import com.allenliu.versionchecklib.a.b_2;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;

class VersionUpdateListener implements b_2 {
    final DLBaseAct act;

    VersionUpdateListener(DLBaseAct act) {
        this.act = act;
    }

    @Override
    public void a(Context context) {
        IsLastAppVersion IsLastAppVersion = com.example.ZhongxingLib.utils.IsLastAppVersionCache.getLastAppVersion(context);
        IsLastAppVersion.setIsLastest(0);
        IsLastAppVersionCache.saveLastAppVersion(context, IsLastAppVersion);
    }
}
