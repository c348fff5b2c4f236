// Stand-in for the Baidu map SDK's MapStatusUpdate (the map is a renderer): a change of centre,
// zoom or both, applied by BaiduMap.setMapStatus/animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /**
     * The status this update gives a map that shows current in a view of width x height pixels.
     */
    MapStatus applyTo(MapStatus current, int width, int height) {
        if (bounds != null) {
            return new MapStatus(Projection.zoomToFit(bounds, width, height), bounds.getCenter());
        }
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        return new MapStatus(newZoom, target != null ? target : current.target);
    }
}
