/*
 * Extends NaviMarker with methods that receive one MarkerDataEntity, a raw marker list, a message
 * string and a list of JoinIns entries.
 */
package com.calrolix.dagps.callback2;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.callback.NaviMarker;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;

import java.util.List;

public interface MapMarkerView extends NaviMarker {
    void showMarker(MarkerDataEntity data);

    void showMessage(String message);

    void showMarkers(List markers);

    void showJoinIns(List<JoinIns> joinIns);
}
