package com.calrolix.ffb.basemapdesn.entity;

import com.calrolix.ffb.loopview.view.loopview.BaseContent;

/**
 * A map source row of the map-type picker.
 */
public class MapSource extends BaseContent {
    /** MapTypeManager.MAP_TYPE_BAIDU / MAP_TYPE_GOOGLE */
    public String mapType;

    public MapSource(String name) {
        super(name);
    }
}
