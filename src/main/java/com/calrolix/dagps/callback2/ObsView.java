/*
 * Receives ObsInfo scan data and, separately, a MarkerDataEntity for the implementer to display.
 */
package com.calrolix.dagps.callback2;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.ZhongxingLib.entity.cloudsmarttrip.ObsInfo;

public interface ObsView {
    void showObsInfo(ObsInfo info);

    void showObsMarker(MarkerDataEntity data);
}
