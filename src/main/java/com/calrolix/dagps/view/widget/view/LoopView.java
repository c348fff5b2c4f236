/*
 * Draws a scrolling text wheel and turns touch drags into a selection. Each drag feeds turn, which
 * adds pixels to offset and moves selectedIndex every time offset passes a whole row. Lifting the
 * finger starts a Scroller that snaps to the nearest row. computeScroll feeds the Scroller's
 * movement back through turn until it ends, then reports the row. onDraw reads selectedIndex and
 * offset on every frame, so any change to them must be followed by invalidate.
 */
package com.calrolix.dagps.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows, the middle one selected. It goes round (the last row is followed by the
 * first) unless setNotLoop was called. The listener hears the selected row when the wheel stops.
 */
public class LoopView extends View {
    /**
     * Sets the measured height to five rows; onDraw also draws one extra row above and below, so
     * rows sliding in are not cut off.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<String>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private OnItemSelectedListener listener;
    private boolean loop = true;
    /**
     * 1.8 times the centre text size in pixels, truncated: 16 sp at scaledDensity 2 gives 32 px
     * and a 57 px row.
     */
    private int rowHeight;
    private int selectedIndex;
    /** Pixels the wheel is turned past the selected row. */
    private int offset;
    private float lastY;
    /**
     * The Scroller position already fed to turn; it is reset to 0 with each snap because
     * startScroll begins at 0.
     */
    private int lastScrollY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        setTextSize(16);
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Keeps the previous selection, clamped to the new list: row 7 with a new list of 5 rows
        // becomes row 4.
        setInitPosition(selectedIndex);
    }

    /** Positions past the rows select the last row. */
    public void setInitPosition(int position) {
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedIndex;
    }

    /** @param size in sp */
    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(px * 0.8f);
        centerPaint.setTextSize(px);
        rowHeight = (int) (px * 1.8f);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    private int wrap(int index) {
        int count = items.size();
        // Adds count back so negative indexes wrap: -1 with 10 rows gives 9. An empty list would
        // divide by zero, which onDraw and onTouchEvent avoid by returning early.
        return ((index % count) + count) % count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedIndex + i;
            if (loop) {
                index = wrap(index);
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * rowHeight - offset;
            // Only the row whose centre lies within half a row of the middle gets the larger black
            // paint.
            Paint paint = Math.abs(y - centerY) < rowHeight / 2f ? centerPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(items.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap. computeScroll then returns at once, so that snap reports
                // nothing, and the drag carries on from the current offset.
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                turn((int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // turn keeps offset within one row, so the target is -rowHeight, 0 or rowHeight.
                // With 57 px rows, offset 30 rounds to 57 and snaps 27 px further; offset 20 snaps
                // back by 20.
                int target = Math.round(offset / (float) rowHeight) * rowHeight;
                lastScrollY = 0;
                scroller.startScroll(0, 0, 0, target - offset, 200);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns the wheel by dy pixels, moving the selection past each whole row. */
    private void turn(int dy) {
        offset += dy;
        // This is a loop so that a fast move spanning several rows moves the selection once per
        // row: offset 70 with 57 px rows moves one row and leaves 13.
        while (Math.abs(offset) >= rowHeight) {
            int step = offset > 0 ? 1 : -1;
            int next = selectedIndex + step;
            if (!loop && (next < 0 || next >= items.size())) {
                offset = 0;
                break;
            }
            selectedIndex = loop ? wrap(next) : next;
            offset -= step * rowHeight;
        }
        // Without looping, this stops the wheel from being dragged before the first row or past
        // the last.
        if (!loop && ((selectedIndex == 0 && offset < 0) || (selectedIndex == items.size() - 1 && offset > 0))) {
            offset = 0;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            turn(y - lastScrollY);
            lastScrollY = y;
        }
        if (scroller.isFinished()) {
            // The last turn has already moved onto the target row if needed; zeroing clears any
            // pixels left over from the Scroller's whole-pixel steps.
            offset = 0;
            invalidate();
            if (listener != null) {
                listener.onItemSelected(selectedIndex);
            }
        }
    }
}
