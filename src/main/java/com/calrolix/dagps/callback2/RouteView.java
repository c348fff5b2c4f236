/*
 * Receives HomeData or a Route to display, and a request to clear the routes shown.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.HomeData;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

public interface RouteView {
    void showHome(HomeData home);

    void showRoute(Route route);

    void clearRoutes();
}
