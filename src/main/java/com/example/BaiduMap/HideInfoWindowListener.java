/*
 * Forwards the info-hidden callback to the controller, which hides the Baidu map's info window.
 */
package com.example.BaiduMap;

class HideInfoWindowListener implements BaseBaiduMaps.InfoHideListener {
    final MapController controller;

    HideInfoWindowListener(MapController mapController) {
        this.controller = mapController;
    }

    @Override
    public void onInfoHidden() {
        this.controller.baiduMap2.hideInfoWindow();
    }
}
