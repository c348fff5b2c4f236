/*
 * Shows the selected entity's info, then lays the info view over the map: the layout params are
 * map-mode, anchored at the stored position with a yOffset of -27. The view is brought to front
 * and handed to the layout listener.
 */
package com.example.BaiduMap;

import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.model.LatLng;

class ShowNavigationTask implements Runnable {
    final BaseBaiduMaps.MarkerUpdateTask updateTask;
    final LatLng position;

    ShowNavigationTask(BaseBaiduMaps.MarkerUpdateTask updateTask, LatLng latLng) {
        this.updateTask = updateTask;
        this.position = latLng;
    }

    @Override
    public void run() {
        this.updateTask.baseMaps.showInfo(this.updateTask.baseMaps.selectedEntity);
        MapViewLayoutParams params = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).yOffset(-27).position(this.position).build();
        // Three quarters of the screen width with integer math: a 1080-pixel screen gives 810, and
        // a 1081-pixel screen also gives 810.
        params.width = (this.updateTask.baseMaps.dm.widthPixels * 3) / 4;
        this.updateTask.baseMaps.infoLayout.bringToFront();
        this.updateTask.baseMaps.markerLayoutListener.onInfoPositioned(this.updateTask.baseMaps.infoLayout, params);
    }
}
