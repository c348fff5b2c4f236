/*
 * Runnable that advances the track drawing to the current playback point. It redraws the green
 * path from the first point up to currentIndex, then turns the marker and moves it to the new
 * position. Last, it lays out the info layout again beside the marker through infoLayoutListener.
 */
package com.example.BaiduMap;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

import java.util.List;

/**
 * 绘制轨迹
 */
class PolylineUpdateTask implements Runnable {

    final BaseBaiduMaps maps;
    final BaiduMap map;
    final Marker marker;
    final MarkerDataEntity entity;
    final LatLng position;

    PolylineUpdateTask(BaseBaiduMaps maps, BaiduMap map, Marker marker, MarkerDataEntity entity, LatLng position) {
        this.maps = maps;
        this.map = map;
        this.marker = marker;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void run() {
        //更新轨迹
        List<LatLng> pointList = maps.pathPoints.subList(0, maps.currentIndex);
        // A polyline needs at least two points, so nothing is drawn until currentIndex reaches 2.
        if (pointList != null && pointList.size() > 1) {
            // The polyline is created once and afterwards only its points are replaced, so each
            // track keeps a single line overlay.
            if (maps.trackPolyline == null) {
                OverlayOptions op = new PolylineOptions().width(10).color(Color.GREEN).points(pointList);
                maps.trackPolyline = (Polyline) map.addOverlay(op);
            } else {
                maps.trackPolyline.setPoints(pointList);
            }
        }
        if (maps.anchorEnabled) {
            // A centre anchor makes the marker turn about its middle. The rotation is 360 minus
            // the heading, so getHangxiang 90 gives rotate 270.
            marker.setAnchor(0.5f, 0.5f);
            marker.setRotate(360 - entity.getHangxiang());
        }
        marker.setPosition(position);
        MapViewLayoutParams lp = maps.buildMarkerLayoutParams(marker);
        maps.infoLayout.bringToFront();
        maps.infoLayoutListener.onInfoLaidOut(maps.infoLayout, lp);
    }
}
