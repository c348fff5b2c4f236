// Stand-in for the Baidu map SDK's CircleOptions: centre, radius (metres), fill and outline of a
// circle to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;
    private int fillColor = 0xFF000000;
    private Stroke stroke;

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (center == null) {
            throw new IllegalStateException("CircleOptions needs a center");
        }
        return new Circle(center, radius, fillColor, stroke);
    }
}
