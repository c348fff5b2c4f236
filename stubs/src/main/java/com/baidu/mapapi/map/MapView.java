// Stand-in for the Baidu map SDK's MapView (a renderer): a view that holds one BaiduMap, draws its
// overlays plainly on a grey ground (no map tiles), places child views given MapViewLayoutParams at
// their map position, and turns taps into map and marker clicks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This stub does nothing on resume, whereas the SDK's MapView resumes its map rendering here.
     */
    public void onResume() {
    }

    /**
     * This stub does nothing on pause, whereas the SDK's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * This stand-in draws no zoom controls.
     */
    public void showZoomControls(boolean show) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MapViewLayoutParams && ((MapViewLayoutParams) lp).position != null) {
                MapViewLayoutParams mlp = (MapViewLayoutParams) lp;
                Point p = projection.toScreenLocation(mlp.position);
                int left = p.x - w / 2;
                int top = p.y - h + mlp.yOffset;
                child.layout(left, top, left + w, top + h);
            } else {
                child.layout(0, 0, w, h);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLaidOut();
        }
    }

    /**
     * Redraws, and moves the child views to the map's new status (any thread).
     */
    void mapChanged() {
        postInvalidate();
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8E8E8);
        Projection projection = map.getProjection();
        for (Overlay overlay : map.drawOrder()) {
            if (overlay.isVisible()) {
                overlay.draw(canvas, projection);
            }
        }
    }

    /**
     * Only taps are turned into clicks here; drags and pinches neither move nor zoom the map,
     * unlike the SDK's MapView, whose gestures pan and zoom it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.onTap((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
