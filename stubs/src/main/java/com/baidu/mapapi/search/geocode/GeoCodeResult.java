// Stand-in for the Baidu search SDK's GeoCodeResult (the search is a server): the position found
// for an address; this stand-in's server finds none.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
