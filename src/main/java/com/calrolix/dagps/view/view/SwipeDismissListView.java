/*
 * Tracks one row per gesture: ACTION_DOWN picks the row under the finger, and ACTION_MOVE becomes
 * a swipe once the horizontal travel passes the touch slop and exceeds the vertical travel. During
 * a swipe the row slides and fades with the finger. On release past a third of the width, the row
 * animates off screen and performDismiss shrinks its height, calls the callback and returns the
 * row to full size and opacity. A shorter or cancelled swipe springs back. Events that are not
 * part of a swipe go to the ListView for normal scrolling and clicks.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrolix.dagps.adapter.AlarmItemAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * A ListView whose rows are swiped sideways to dismiss them: past a third of the width the row
 * slides out, its height folds to nothing, and the OnDismissCallback gets its position together
 * with the adapter and group it was set with.
 */
public class SwipeDismissListView extends ListView {
    /**
     * Minimum travel in pixels before a move can count as a swipe.
     */
    private final int touchSlop;
    private OnDismissCallback onDismissCallback;
    /**
     * Handed back unchanged to the callback along with groupPosition; this class does nothing else
     * with them.
     */
    private AlarmItemAdapter dismissAdapter;
    private int groupPosition;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downView;
    private boolean swiping;

    public interface OnDismissCallback {
        void onDismiss(int position, AlarmItemAdapter adapter, int groupPosition);
    }

    public SwipeDismissListView(Context context) {
        this(context, null);
    }

    public SwipeDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDismissCallback(OnDismissCallback callback, AlarmItemAdapter adapter, int groupPosition) {
        this.onDismissCallback = callback;
        this.dismissAdapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // getChildAt takes an index among the visible children, hence the offset by the
                // first visible position.
                downPosition = pointToPosition((int) downX, (int) downY);
                downView = downPosition == INVALID_POSITION ? null
                        : getChildAt(downPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                if (downView == null) {
                    break;
                }
                float dx = ev.getX() - downX;
                // Needs both the slop and more horizontal than vertical travel, so vertical drags
                // still scroll the list.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Stops parents from taking over the gesture once the swipe has begun.
                    requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    downView.setTranslationX(dx);
                    // Fades with distance: half the width out gives alpha 0.5, and the value is
                    // clamped at 0.
                    downView.setAlpha(Math.max(0f, 1f - Math.abs(dx) / getWidth()));
                    // Consumes the event, so the list does not also scroll or press the row.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && downView != null) {
                    float moved = ev.getX() - downX;
                    final View view = downView;
                    final int position = downPosition;
                    // State is cleared before the animations so the next gesture starts fresh; the
                    // row and position are kept in finals for the callbacks.
                    swiping = false;
                    downView = null;
                    // Only a real lift dismisses, and ACTION_CANCEL always springs back. Example:
                    // with a width of 900, a 350 px move passes 300 and dismisses.
                    if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() / 3f) {
                        view.animate().translationX(moved > 0 ? getWidth() : -getWidth()).alpha(0)
                                .setDuration(200).setListener(new android.animation.AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(android.animation.Animator animation) {
                                        // Detaches this listener from the row's view animator so
                                        // later animations on the same row do not dismiss it
                                        // again.
                                        view.animate().setListener(null);
                                        performDismiss(view, position);
                                    }
                                });
                    } else {
                        view.animate().translationX(0).alpha(1).setDuration(200).setListener(null);
                    }
                    return true;
                }
                // A gesture that was not a swipe just forgets the row.
                downView = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Folds the row away, then restores it for reuse and reports the dismissal. */
    private void performDismiss(final View view, final int position) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        // Animates from the row's height down to 1 px over 200 ms; HeightUpdateListener gets each
        // frame along with the row's layout params and view.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(200);
        animator.addUpdateListener(new HeightUpdateListener(this, layoutParams, view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs first, while the row is still collapsed; the row is then
                // restored because the list reuses row views.
                if (onDismissCallback != null) {
                    onDismissCallback.onDismiss(position, dismissAdapter, groupPosition);
                }
                view.setAlpha(1f);
                view.setTranslationX(0);
                // Puts back the height recorded before the fold.
                layoutParams.height = originalHeight;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }
}
