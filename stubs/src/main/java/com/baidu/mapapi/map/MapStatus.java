// Stand-in for the Baidu map SDK's MapStatus (the map is a renderer): the centre and zoom level
// the map view shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final float zoom;
    public final LatLng target;

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    @Override
    public String toString() {
        return "MapStatus[zoom=" + zoom + ", target=" + target + "]";
    }

    public static final class Builder {
        private LatLng target;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /**
         * A status built without a zoom keeps the map's zoom when it is applied.
         */
        public MapStatus build() {
            return new MapStatus(Float.NaN, target);
        }
    }
}
