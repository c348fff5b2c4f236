/*
 * Draws the start and end of a recorded track on the trip details map. On the UI thread it zooms
 * the map to the whole marker list, places start and end icons on the first and last entries, and
 * writes the reverse-geocoded address of each into the activity's start and end text views.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

import java.util.List;

class TrackMarkersRunnable implements Runnable {
    final TrackDetailsAct activity;
    final List markers;

    TrackMarkersRunnable(TrackDetailsAct act,List list){
        activity = act;
        markers = list;
    }

    @Override
    public void run() {
        int len = markers.size();
        // A track needs at least two points; with zero or one marker nothing is drawn and the
        // address views are left unchanged.
        if (len>1){
            activity.mapHelper.zoomToTrack(markers,activity.mapView.getMap());
            // Example: with five markers, index 0 gets the start icon and index 4 the end icon;
            // indices 1 to 3 appear only through the zoom.
            MarkerDataEntity start = (MarkerDataEntity) markers.get(0);
            // Both flags are cleared before drawing so the endpoints appear as plain markers.
            start.setMore(false);
            start.setChoose(false);
            activity.mapHelper.showAddress(start.getLat(),start.getLng(),activity.tvStartAddress);
            activity.mapHelper.addEntityMarker(start,false,R.drawable.ic_start,activity.mapView.getMap());
            MarkerDataEntity end = (MarkerDataEntity) markers.get(len-1);
            end.setMore(false);
            end.setChoose(false);
            activity.mapHelper.showAddress(end.getLat(),end.getLng(),activity.tvEndAddress);
            activity.mapHelper.addEntityMarker(end,false,R.drawable.ic_end,activity.mapView.getMap());
        }
    }
}
