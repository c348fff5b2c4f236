/*
 * Extends NaviMarker with methods that receive a marker list, any number of lists or TreeMaps, a
 * ready signal, and a hasData query.
 */
package com.calrolix.dagps.callback2;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.callback.NaviMarker;

import java.util.List;
import java.util.TreeMap;

public interface BaiduCallback extends NaviMarker {
    void showMarkers(List<MarkerDataEntity> markers);

    void showLists(List... lists);

    void showMaps(TreeMap... maps);

    void onReady();

    boolean hasData();
}
