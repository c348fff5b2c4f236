package com.calrolix.ffb.basemapdesn.entity;

import com.calrolix.ffb.loopview.view.loopview.BaseContent;

/**
 * A picture-definition row of the panorama picker.
 */
public class Definition extends BaseContent {

    public Definition(String name) {
        super(name);
    }
}
