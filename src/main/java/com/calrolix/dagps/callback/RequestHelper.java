/*
 * Adds a fetchCarInfo variant that wraps the caller's listener in CachingCallback; the qualified
 * call targets CarInfoManager's own method, so this one does not recurse.
 */
package com.calrolix.dagps.callback;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.example.ZhongxingLib.gpsconfig.CarInfoManager;

public class RequestHelper extends CarInfoManager {

    public static void fetchCarInfo(final Context context, boolean loading, String id, DataListener callback) {
        CarInfoManager.fetchCarInfo(context, loading, id, new CachingCallback(context, callback));
    }
}
