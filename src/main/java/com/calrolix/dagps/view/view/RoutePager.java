/*
 * Pager that stops intercepting leftward, mostly horizontal drags while the value cached in
 * AppPreferences equals the date string taken at construction. Those moves then stay with the
 * child views instead of turning the page.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calrolix.dagps.util.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 滑动控件，重写onInterceptTouchEvent()，当缓存的日期为今天时，禁用左滑动
 */
public class RoutePager extends ViewPager{

    private String today;
    private float lastX;
    private float lastY;
    private float deltaX;
    private float totalDeltaX;
    float totalDeltaY;
    public RoutePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar mycalendar = Calendar.getInstance();
        mycalendar.get(Calendar.YEAR);
        mycalendar.get(Calendar.MONTH);
        mycalendar.get(Calendar.DATE);
        long mytime = mycalendar.getTimeInMillis();
        // today is formatted once here as yyyy-MM-dd in the default time zone and locale. The
        // check in onInterceptTouchEvent always compares against this fixed value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(new Date(mytime));
        today = str;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals restart with each new gesture, so the horizontal-versus-vertical test
                // covers only the current drag.
                totalDeltaX=0;
                totalDeltaY=0;
                lastX= ev.getX();
                lastY= ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float x =  ev.getX();
                float y = ev.getY();
                 deltaX = ev.getX() - lastX;
                 totalDeltaX += Math.abs(x-lastX);
                 totalDeltaY += Math.abs(y-lastY);
                lastX = x;
                lastY = y;
                // deltaX is this step's signed change and is negative for a leftward move; the
                // totals are summed absolute movement since DOWN. Example: steps of (-10, +3) then
                // (-8, +4) give totals of 18 and 7, so the second step is leftward and horizontal
                // and the pager declines to intercept.
                if (AppPreferences.getInstance().cachedValue.equals(today)&&deltaX<0&&totalDeltaX>totalDeltaY){
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
