/*
 * InfoHideListener created by BaiduMapController.addViewAt; when the detail layout closes, it
 * hides the map's built-in info window as well.
 */
package com.example.BaiduMap;

class InfoWindowHider implements BaseBaiduMaps.InfoHideListener {
    final BaiduMapController baiduMapController;

    InfoWindowHider(BaiduMapController baiduMapController) {
        this.baiduMapController = baiduMapController;
    }

    @Override
    public void onInfoHidden() {
        baiduMapController.baiduMap3.hideInfoWindow();
    }
}
