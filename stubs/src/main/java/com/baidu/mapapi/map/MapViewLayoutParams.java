// Stand-in for the Baidu map SDK's MapViewLayoutParams: places a child view of a MapView at a map
// position (its bottom centre on the point, moved by yOffset pixels).
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {
    final ELayoutMode layoutMode;
    final LatLng position;
    final int yOffset;

    MapViewLayoutParams(int width, ELayoutMode layoutMode, LatLng position, int yOffset) {
        super(width, WRAP_CONTENT);
        this.layoutMode = layoutMode;
        this.position = position;
        this.yOffset = yOffset;
    }

    /**
     * This stub has only mapMode, and MapView's layout never reads the mode; the SDK also offers
     * absoluteMode, which places the child at a screen point.
     */
    public enum ELayoutMode {
        mapMode
    }

    public static final class Builder {
        private ELayoutMode layoutMode = ELayoutMode.mapMode;
        private LatLng position;
        private int yOffset;
        private int width = WRAP_CONTENT;

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, layoutMode, position, yOffset);
        }
    }
}
