/*
 * Chrome client for the route playback page: after the page fully loads while the activity's
 * autoPlay flag is set, it starts the phone location service and either queries the given route's
 * track or opens the history dialog. The flag is then cleared, so this runs once until something
 * sets it again.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

class RouteChromeClient extends WebChromeClient {
    private final GoogleJSPlayBackBaseAct activity;
    private final String routeName;
    private final Route.RouteData routeData;
    private final String timeRange;

    RouteChromeClient(GoogleJSPlayBackBaseAct activity, String routeName, Route.RouteData routeData, String timeStrRange) {
        this.activity = activity;
        this.routeName = routeName;
        this.routeData = routeData;
        this.timeRange = timeStrRange;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Grants geolocation to this origin without retaining the choice.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.debug("newProgress*100", newProgress + "");
        if (newProgress == 100 && activity.autoPlay) {
            //启动定位服务
            GpsManager.getInstance(activity).startListener().startLocationService(activity.getApplicationContext());
            // With a route name and data, the query uses routeData's BeginTime and EndTime;
            // otherwise the user picks a period in the history dialog.
            if (!TextUtils.isEmpty(routeName) && routeData != null) {
                // timeRange must be non-null and contain a hyphen, or the split and index 1 throw
                // before the query runs.
                String startTime = routeName + " " + timeRange.split("-")[0].trim();
                String endTime = routeName + " " + timeRange.split("-")[1].trim();
                long sT = routeData.BeginTime;
                long eT = routeData.EndTime;
                LogUtil.debug("vivi", "sT-" + sT);
                LogUtil.debug("vivi", "eT-" + eT);
                activity.presenter.queryTrack(sT, eT);
            } else {
                activity.presenter.showHistoryDialog();
            }
            activity.autoPlay = false;
        }
    }
}
