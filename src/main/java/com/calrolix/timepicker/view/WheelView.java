/*
 * A single-column picker that draws the adapter's items around the current one, with scrollOffset
 * holding the part of a row the wheel is turned between items. Touch moves feed doScroll, which
 * advances currentItem for each whole row and keeps the remainder in scrollOffset. On release a
 * Scroller measures the fling; the distance is rounded to whole rows and replayed frame by frame
 * through computeScroll into doScroll. setCurrentItem wraps when cyclic, clamps otherwise, and
 * notifies the changed listeners only on a real change. The scrolling listeners hear when a touch
 * starts and when the settling scroll ends.
 */
package com.calrolix.timepicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.calrolix.timepicker.adapter.WheelAdapter;
import com.calrolix.timepicker.util.OnWheelChangedListener;
import com.calrolix.timepicker.util.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the items of a WheelAdapter; the middle row is the current item. Dragging or
 * flinging turns it, and the changed listeners hear of each new current item.
 */
public class WheelView extends View {
    /**
     * Rows the measured height asks for; onDraw also draws one extra row above and below for rows
     * that are partly in view.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private int currentItem;
    /** Pixels the wheel is turned past the current item while dragging. */
    private int scrollOffset;
    private int itemHeight;
    private float lastY;
    /**
     * Last Scroller position fed to doScroll, so computeScroll passes only the change since the
     * previous frame.
     */
    private int lastScrollY;
    private final Scroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        setTextSize((int) (16 * getResources().getDisplayMetrics().scaledDensity));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        valuePaint.setTextSize(size * 1.1f);
        // Row height follows the text size, e.g. size 32 gives (int) 70.4 = 70 pixels.
        itemHeight = (int) (size * 2.2f);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Shrinking the adapter clamps the index without notifying the changed listeners; an empty
        // adapter gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollOffset = 0;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo wraps negatives too: with 12 items, -1 becomes 11 and 12 becomes
            // 0.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Setting the index it already has notifies no one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 2 : Math.max(2, adapter.getMaxTextLength());
        float labelWidth = label == null ? 0 : textPaint.measureText(label);
        // The width allows the longest item plus two characters, measured as widths of "0", plus
        // the label and the padding.
        int wanted = (int) (textPaint.measureText("0") * (maxLength + 2) + labelWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // doScroll keeps scrollOffset within one row, so shift is normally 0 and rest is the
        // partial-row offset that shifts every row up.
        int shift = scrollOffset / itemHeight;
        int rest = scrollOffset % itemHeight;
        // half is 3, so seven rows are drawn: the five visible ones plus one partly shown at each
        // edge.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + shift + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // The row nearest the centre uses the larger value paint and carries the label.
            boolean middle = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = middle ? valuePaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            if (middle && label != null) {
                text = text + label;
            }
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps parent views from taking the drag away in the middle of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which turns toward later items.
                doScroll((int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; its sign is flipped in the fling below, so an
                // upward flick scrolls forward like a drag does.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The settling scroll starts at 0, so the delta base is reset to match.
                lastScrollY = 0;
                // The Scroller is used here only to measure how far this fling would travel; it is
                // stopped right after getFinalY is read.
                scroller.fling(0, 0, 0, -velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                int distance = scroller.getFinalY() + scrollOffset;
                // Rounds the total travel to whole rows so the wheel stops with no partial row:
                // row 70, offset 20 and fling distance 200 give 220, rounded to 3 rows, so the
                // scroll is 210 - 20 = 190.
                int target = Math.round(distance / (float) itemHeight) * itemHeight - scrollOffset;
                scroller.forceFinished(true);
                scroller.startScroll(0, 0, 0, target, 400);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns the wheel by dy pixels, moving the current item past each whole row. */
    private void doScroll(int dy) {
        scrollOffset += dy;
        // Integer division truncates toward zero: offset 150 with row height 70 moves 2 items and
        // keeps 10, and -150 moves back 2 and keeps -10.
        int rows = scrollOffset / itemHeight;
        if (rows != 0) {
            int count = adapter.getItemsCount();
            int target = currentItem + rows;
            // Past either end of a non-cyclic wheel the item is clamped and the leftover offset is
            // dropped.
            if (!cyclic && (target < 0 || target >= count)) {
                target = Math.max(0, Math.min(target, count - 1));
                scrollOffset = 0;
            } else {
                scrollOffset -= rows * itemHeight;
            }
            setCurrentItem(target);
        }
        // At the first or last item a non-cyclic wheel may not be dragged outward, so any offset
        // in that direction is cleared.
        if (!cyclic && ((currentItem == 0 && scrollOffset < 0)
                || (currentItem == adapter.getItemsCount() - 1 && scrollOffset > 0))) {
            scrollOffset = 0;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        // Each frame feeds only the movement since the previous frame into doScroll, which may
        // change the current item.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
        }
        if (scroller.isFinished()) {
            if (scrollOffset != 0) {
                // A leftover of more than half a row snaps to the neighbouring item; a smaller one
                // snaps back to the current item.
                if (Math.abs(scrollOffset) > itemHeight / 2) {
                    setCurrentItem(currentItem + (scrollOffset > 0 ? 1 : -1));
                }
                scrollOffset = 0;
                invalidate();
            }
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
