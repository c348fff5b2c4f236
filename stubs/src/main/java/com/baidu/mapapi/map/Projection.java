// Stand-in for the Baidu map SDK's Projection (the map is a renderer): converts between map
// coordinates and view pixels for the map's current status, on a Web-Mercator plane of 256 px
// tiles.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {
    private static final double TILE = 256;
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = TILE * Math.pow(2, status.zoom);
        double x = worldX(latLng.longitude) - worldX(status.target.longitude);
        double y = worldY(latLng.latitude) - worldY(status.target.latitude);
        return new Point((int) Math.round(x * scale + width / 2.0), (int) Math.round(y * scale + height / 2.0));
    }

    LatLng fromScreenLocation(Point point) {
        double scale = TILE * Math.pow(2, status.zoom);
        double x = worldX(status.target.longitude) + (point.x - width / 2.0) / scale;
        double y = worldY(status.target.latitude) + (point.y - height / 2.0) / scale;
        double lng = x * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    /**
     * Pixels that the given number of metres spans at latLng.
     */
    float metersToPixels(LatLng latLng, double meters) {
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(latLng.latitude)) / Math.pow(2, status.zoom);
        return (float) (meters / metersPerPixel);
    }

    /**
     * Highest zoom, between 3 and 21, at which bounds fits a view of width x height pixels.
     */
    static float zoomToFit(LatLngBounds bounds, int width, int height) {
        double dx = Math.abs(worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude));
        double dy = Math.abs(worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude));
        double zx = dx > 0 && width > 0 ? log2(width / (dx * TILE)) : 21;
        double zy = dy > 0 && height > 0 ? log2(height / (dy * TILE)) : 21;
        double zoom = Math.min(zx, zy);
        return (float) Math.max(3, Math.min(21, zoom));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    private static double worldY(double lat) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2;
    }
}
