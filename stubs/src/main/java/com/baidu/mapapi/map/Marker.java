// Stand-in for the Baidu map SDK's Marker (the map is a renderer): an icon at a position, with the
// anchor, rotation and extra info the app sets.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private float rotate;
    final String title;

    Marker(LatLng position, BitmapDescriptor icon, String title) {
        this.position = position;
        this.icon = icon;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        changed();
    }

    /**
     * Degrees, counter-clockwise.
     */
    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    /**
     * Draws this marker above every other overlay of its map.
     */
    public void setToTop() {
        if (map != null) {
            map.moveToTop(this);
        }
    }

    /**
     * The icon's area in view pixels, or null without a position or icon.
     */
    Rect bounds(Projection projection) {
        if (position == null || icon == null) {
            return null;
        }
        Point p = projection.toScreenLocation(position);
        int left = Math.round(p.x - icon.width * anchorX);
        int top = Math.round(p.y - icon.height * anchorY);
        return new Rect(left, top, left + icon.width, top + icon.height);
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        Rect rect = bounds(projection);
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (rect == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Point p = projection.toScreenLocation(position);
        canvas.save();
        canvas.rotate(-rotate, p.x, p.y);
        canvas.drawBitmap(bitmap, null, rect, null);
        canvas.restore();
    }
}
