/*
 * Handles a pick in the map-source popup. The first wheel item is cast to MapSource, its mapType
 * becomes MapTypeManager.currentMapType, and the optional callback is told.
 */
package com.calrolix.ffb.basemapdesn.utils;

import com.calrolix.ffb.basemapdesn.entity.MapSource;
import com.calrolix.ffb.loopview.popup.LoopPopup;
import com.calrolix.ffb.loopview.view.loopview.BaseContent;

class MapSourceSelectListener implements LoopPopup.OnSelectListener{
    final MapTypeManager owner;
    final MapTypeManager.OnMapSourceSelectedListener callback;

    MapSourceSelectListener(MapTypeManager owner, MapTypeManager.OnMapSourceSelectedListener callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSelect(BaseContent item1, BaseContent item2, BaseContent item3) {
        MapSource mapSource = (MapSource) item1;
        // Updated before the callback runs, so the callback sees the new type. Nothing is saved to
        // preferences here.
        MapTypeManager.currentMapType = mapSource.mapType;
        if (callback != null) {
            callback.onMapSourceSelected(mapSource);
        }
    }
}
