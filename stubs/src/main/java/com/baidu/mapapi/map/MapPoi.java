// Stand-in for the Baidu map SDK's MapPoi (the map is a renderer): a named place on the map.
// This stand-in draws no base map, so it hands out no POIs of its own.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final LatLng position;

    MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
