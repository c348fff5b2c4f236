/*
 * Receives a list of InfoList entries to display.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.InfoList;

import java.util.List;

public interface InfoListView {
    void showInfoList(List<InfoList> data);
}
