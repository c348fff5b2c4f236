/*
 * The touch listener on CarTreeListAct's drag handle. It remembers the last raw pointer position
 * between events. On each move it resizes the ll_sel_car container to the room below the finger's
 * previous position, minus the on/off radio group and the handle itself. That height is capped by
 * the activity's root view height and floored at zero.
 */
package com.calrolix.dagps.view.act;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calrolix.dagps.R;

class LayoutDragListener implements View.OnTouchListener {
    /**
     * Screen coordinates of the previous handled event. They are refreshed after the switch for
     * down and move events only.
     */
    int lastRawX;
    int lastRawY;
    /**
     * View-relative Y of the press, set only on down. Later moves compare against it, not against
     * the previous move.
     */
    float lastTouchY;
    final CarTreeListAct activity;

    LayoutDragListener(final CarTreeListAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int i = event.getAction();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int rootViewHeight = activity.rootView.getHeight();
        switch (i) {
            // Case 0 is ACTION_DOWN and case 2 is ACTION_MOVE; other actions reach the default
            // branch.
            case 0:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                lastTouchY = event.getY();
                int dx = (int) event.getRawX() - lastRawX;
                int dy = (int) event.getRawY() - lastRawY;
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (bottom <= screenHeight) {
                    break;
                }
                bottom = screenHeight;
                top = bottom - v.getHeight();
                break;
            case 2:
                int dx1 = (int) event.getRawX() - lastRawX;
                int dy2 = (int) event.getRawY() - lastRawY;
                int left1 = v.getLeft() + dx1;
                int bottom1 = v.getBottom() + dy2;
                int right1 = v.getRight() + dx1;
                int top1 = v.getTop() + dy2;
                if (left1 < 0) {
                    left1 = 0;
                    right1 = left1 + v.getWidth();
                }
                if (top1 < 0) {
                    top1 = 0;
                    bottom1 = top1 + v.getHeight();
                }
                if (right1 > screenWidth) {
                    right1 = screenWidth;
                    left1 = right1 - v.getWidth();
                }
                if (bottom1 > screenHeight) {
                    bottom1 = screenHeight;
                    top1 = bottom1 - v.getHeight();
                }
                // A move whose Y is within 0.001 of the press point skips resizing, so a purely
                // horizontal drag leaves the list height alone.
                if (Math.abs(event.getY() - lastTouchY) <= 0.001D) {
                    break;
                }
                // resize the car list to the space left below the drag handle
                LinearLayout linear = (LinearLayout) activity.findViewById(R.id.ll_sel_car);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear.getLayoutParams();
                int onOffHeight = activity.onOffGroup.getHeight();
                // lastRawY still holds the previous event's Y here, because it is refreshed only
                // after the switch. Example: screen 1920, lastRawY 1200 gives 720; with a root
                // view of 1700, a group of 100 and a handle of 60, the height is 560.
                int remainHeight = screenHeight - lastRawY;
                int newHeight;
                // Example: lastRawY 100 leaves 1820 > 1700, so the height becomes 1700 - 100 - 60
                // = 1540 instead of overflowing the root view.
                if (remainHeight > rootViewHeight) {
                    newHeight = rootViewHeight - onOffHeight - v.getHeight();
                } else {
                    newHeight = remainHeight - onOffHeight - v.getHeight();
                }
                // Near the bottom of the screen the subtraction can go negative, so it is clamped
                // to a zero height.
                layoutParams.height = (newHeight < 0 ? 0 : newHeight);
                linear.setLayoutParams(layoutParams);
                linear.postInvalidate();
                break;
            default:
                // Returning true for every action consumes the whole gesture, so later move events
                // keep reaching this listener.
                return true;
        }

        lastRawX = (int) event.getRawX();
        lastRawY = (int) event.getRawY();

        return true;
    }
}
