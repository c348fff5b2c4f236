// Stand-in for the Baidu map SDK's Polyline (the map is a renderer): a line through the points the
// app gives it.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline extends Overlay {
    private List<LatLng> points;
    private final int width;
    private final int color;
    private final boolean dotted;

    Polyline(List<LatLng> points, int width, int color, boolean dotted) {
        this.points = new ArrayList<>(points);
        this.width = width;
        this.color = color;
        this.dotted = dotted;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed();
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        List<LatLng> drawn = points;
        if (drawn.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < drawn.size(); i++) {
            Point p = projection.toScreenLocation(drawn.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        if (dotted) {
            paint.setPathEffect(new DashPathEffect(new float[]{width * 2f, width * 2f}, 0));
        }
        canvas.drawPath(path, paint);
    }
}
