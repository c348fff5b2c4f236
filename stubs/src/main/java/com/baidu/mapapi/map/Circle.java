// Stand-in for the Baidu map SDK's Circle (the map is a renderer): a filled circle of a radius in
// metres around a centre.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Circle keeps its centre, radius, fill and stroke fixed once created and has no setters, unlike
 * the Baidu SDK's Circle, which can change them after it is added.
 */
public final class Circle extends Overlay {
    private final LatLng center;
    private final int radius;
    private final int fillColor;
    private final Stroke stroke;

    Circle(LatLng center, int radius, int fillColor, Stroke stroke) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.stroke = stroke;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Stroke getStroke() {
        return stroke;
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        if (center == null) {
            return;
        }
        Point p = projection.toScreenLocation(center);
        float r = projection.metersToPixels(center, radius);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }
}
