/*
 * When a map source is chosen, this saves its map type through MapTypeManager and refreshes the
 * settings list so the new choice appears. It reaches the activity through the settings click
 * listener it holds.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.basemapdesn.entity.MapSource;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;

class MapSourceChangeListener implements MapTypeManager.OnMapSourceSelectedListener {

    final SettingItemClickListener holder;

    MapSourceChangeListener(SettingItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onMapSourceSelected(MapSource mapSource) {
        MapTypeManager.saveMapType(holder.activity.getActivityContext(), mapSource.mapType);
        holder.activity.settingAdapter.notifyDataSetChanged();
    }

}
