/*
 * Update-dialog callback attached in BaseAct.checkUpdate; its a(Context) loads the cached version
 * record, changes its isLastest field and saves it back.
 */
package com.calrolix.dagps;

import android.content.Context;

import com.allenliu.versionchecklib.a.b_2;
import com.example.ZhongxingLib.entity.IsLastAppVersion;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;

class UpdateCallback implements b_2 {
    final BaseAct activity;

    UpdateCallback(BaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        // Marks the cached version as latest so checkUpdate no longer prompts
        IsLastAppVersion isLastAppVersionCode = IsLastAppVersionCache.getLastAppVersion(context);
        // 0 is the value on which checkUpdate returns early.
        isLastAppVersionCode.setIsLastest(0);
        IsLastAppVersionCache.saveLastAppVersion(context, isLastAppVersionCode);
    }
}
