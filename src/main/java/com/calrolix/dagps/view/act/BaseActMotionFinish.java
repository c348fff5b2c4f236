/*
 * A base activity that closes itself on a rightward swipe. Every touch event passes through
 * dispatchTouchEvent, which feeds it to a VelocityTracker before anything else. A down event
 * records the start point. Each move compares the horizontal distance, vertical drift and
 * horizontal speed against fixed thresholds. Once a swipe finishes the activity, events stop going
 * to the normal dispatch until the next down event.
 */
package com.calrolix.dagps.view.act;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.calrolix.dagps.BaseAct;

public abstract class BaseActMotionFinish extends BaseAct {
    /**
     * True from each ACTION_DOWN onward. It is set false only after a swipe calls finish, and from
     * then on dispatchTouchEvent returns false instead of dispatching.
     */
    boolean swipeActive;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;

    /**
     * 追踪touch事件
     */
    private void trackMovement(MotionEvent event) {
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 计算X轴手势的速度
     */
    private int computeVelocityX() {
        // Units of 1000 give the velocity in pixels per second. The absolute value makes the speed
        // test ignore direction; the offset sign decides that.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    /**
     * 回收velocity tracker
     */
    private void recycleVelocityTracker() {
        // The tracker is nulled after recycling, so the next event's trackMovement obtains a fresh
        // one.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * MotionEvent传递阶段，根据手势状态（DOWN/UP/MOVE）及横向滑动速度判断是否右滑关闭页面；关闭后不再分发事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackMovement(ev);

        // getAction is not masked, so multi-touch pointer actions fall to the default branch and
        // are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swipeActive = true;
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                moveY = ev.getRawY();
                int offsetX = (int) (moveX - downX);
                int offsetY = Math.abs((int) (moveY - downY));
                int velocity = computeVelocityX();

                // Example: down at raw x=100, move to x=350 with 400 px/s and 40 px vertical
                // drift. The offset 250 > 200, 400 > 350 and 40 < 100, so the activity finishes.
                // Leftward moves give a negative offsetX and never pass.
                if (offsetX > 200 && velocity > 350 && offsetY < 100) {
                    finish();
                    swipeActive = false;
                }

                break;
            default:
                break;
        }

        if (false == swipeActive) return swipeActive;
        return super.dispatchTouchEvent(ev);
    }
}
