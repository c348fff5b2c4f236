/*
 * Looper handler that drives track playback and selection refreshes in BaseBaiduMaps by message
 * code. Code 12 plays one point of entities per message: it shows the point's info, stores the
 * entity on startMarker, posts a marker move and recentres the track map when the point leaves the
 * view. It then queues the next step unless refreshing is set. Code 102 recentres on
 * selectedEntity, lays out the visible info layout again and reports to mapEventListener. Codes
 * 100 and 101 drop queued copies of themselves, and 100 also starts an EmptyTask thread.
 */
package com.example.BaiduMap;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

import java.util.List;

class MapMessageHandler extends Handler {
    final BaseBaiduMaps maps;

    MapMessageHandler(BaseBaiduMaps maps, Looper looper) {
        super(looper);
        this.maps = maps;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // Nested ifs dispatch on what; any code other than 12, 100, 101 and 102 is ignored.
        if (what != 12) {
            if (what != 100) {
                if (what != 101) {
                    if (what == 102) {
                        // latLng stays null when nothing is selected, so neither the recentre nor
                        // the info layout step runs.
                        LatLng latLng = maps.selectedEntity == null ? null : new LatLng(maps.selectedEntity.getLat(), maps.selectedEntity.getLng());
                        if (latLng != null) {
                            maps.animateToLatLng(latLng, maps.baiduMap);
                        }
                        if (maps.selectedEntity != null && maps.infoLayout.getVisibility() == View.VISIBLE) {
                            // Anchored in map mode with yOffset -55 from the point, with the width
                            // set to three quarters of the screen: on a display 1080 px wide,
                            // lm.width is 810.
                            MapViewLayoutParams lm = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).yOffset(-55).position(latLng).build();
                            lm.width = maps.dm.widthPixels * 3 / 4;
                            maps.infoLayout.bringToFront();
                            maps.showInfo(maps.selectedEntity);
                            maps.markerLayoutListener.onInfoPositioned(maps.infoLayout, lm);
                        }
                        if (maps.mapEventListener != null) {
                            maps.mapEventListener.onButtonClick(4, maps.selectedEntity);
                        }
                    }
                } else {
                    // Removes queued 101 messages, so a burst of refresh requests collapses into
                    // this one.
                    maps.refreshHandler.removeMessages(101);
                    List<MarkerDataEntity> markers = (List<MarkerDataEntity>) msg.obj;
                    boolean isShowPop = msg.getData().getBoolean("isShowPop");
                    int jumpPosition = msg.arg2;
                }
            } else {
                // Removes queued 100 messages, for the same collapsing effect as 101.
                maps.refreshHandler.removeMessages(100);
                List<MarkerDataEntity> markers = (List<MarkerDataEntity>) msg.obj;
                int jumpPosition = msg.arg1;
                new Thread(new EmptyTask(this)).start();
            }
        } else {
            // Drops any other queued step, so only one playback chain advances at a time.
            maps.refreshHandler.removeMessages(12);
            int markerSize = maps.entities.size();
            // With no points there is nothing to play and no next step is queued.
            if (markerSize == 0) {
                return;
            }
            // 还有未显示的点
            if (maps.currentIndex < markerSize) {
                final MarkerDataEntity markerVo = maps.entities.get(maps.currentIndex);
                markerVo.setMore(false);
                boolean more = true;
                // Every tenth point, starting at index 0, is shown with more false: indices 0, 10
                // and 20 get false, while 1 to 9 get true.
                if (maps.currentIndex == 0 || maps.currentIndex % 10 == 0) {
                    more = false;
                }
                maps.showInfo(markerVo, more);
                /**
                 * 将标注数据封装到extraInfo中
                 */
                Bundle extraInfo = new Bundle();
                // Stored in the marker's extras so that a later click on startMarker can read the
                // entity back.
                extraInfo.putSerializable("markerDataEntity", markerVo);
                maps.startMarker.setExtraInfo(extraInfo);
                LatLng latLng = new LatLng(markerVo.getLat(),markerVo.getLng());
                maps.postMarkerUpdate(false, markerVo, maps.startMarker, latLng, maps.trackMap);
                // The map recentres only when isOutside finds the point off the map view.
                Point point = maps.projection.toScreenLocation(latLng);
                boolean isMove = maps.isOutside(point, maps.infoView);
                if (isMove) {
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                    maps.trackMap.setMapStatus(msu);
                }
                // The delay per step is (10 - refreshInterval) * 50 ms, so refreshInterval 4 gives
                // 300 ms and 9 gives 50 ms. A value of 10 or more gives zero or a negative delay,
                // which Handler treats as immediate.
                int durationInMs = 10 - maps.refreshInterval;
                // While refreshing is true, the index stays put and no next step is queued, which
                // holds playback on the current point.
                if (!maps.refreshing) {
                    ++maps.currentIndex;
                    maps.refreshHandler.sendEmptyMessageDelayed(12, durationInMs * 50);
                    // The step that reaches the last index reports nothing here; the next message
                    // takes the else branch and reports the end.
                    if (maps.currentIndex != markerSize) {
                        maps.trackCallback.onStateChanged(maps.currentIndex, false);
                    }
                }
            } else {
                // Rewinds to the first point only while refreshing is set; either way
                // trackCallback gets the total count with true.
                if (markerSize > 0 && maps.refreshing) {
                    maps.currentIndex = 0;
                }
                maps.trackCallback.onStateChanged(maps.entities.size(), true);
            }
        }

    }
}
