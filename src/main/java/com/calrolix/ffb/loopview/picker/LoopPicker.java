/*
 * Draws a vertical list of BaseContent names as a wheel, with the row nearest the middle in a
 * larger black paint between two grey lines. One pixel offset drives everything: drags move it
 * directly, and release runs a Scroller fling whose end is rounded to a whole row, then animates
 * there in computeScroll. When that animation ends, settle turns the offset back into
 * selectedIndex and reports the row to the listener.
 */
package com.calrolix.ffb.loopview.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.calrolix.ffb.loopview.view.loopview.BaseContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of rows: the row in the middle is the selected one. Dragging or flinging turns the
 * wheel; when it comes to rest the listener gets the selected row.
 */
public class LoopPicker extends View {
    private static final int VISIBLE_ROWS = 5;

    private final List<BaseContent> items = new ArrayList<BaseContent>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private OnContentSelectedListener listener;
    /**
     * 40 dp per row, e.g. 80 px at density 2; every offset and index conversion goes through it.
     */
    private int rowHeight;
    /** Scroll position in pixels: row i is in the middle at i * rowHeight. */
    private int offset;
    private float lastY;
    private int selectedIndex;

    public interface OnContentSelectedListener {
        void onContentSelected(BaseContent first, BaseContent second, BaseContent third);
    }

    public LoopPicker(Context context) {
        this(context, null);
    }

    public LoopPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        rowHeight = (int) (40 * density);
        scroller = new Scroller(context);
    }

    public void setItems(List<? extends BaseContent> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Keeps the previous selection, clamped to the new list, and moves the offset to it.
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            selectedIndex = 0;
        } else {
            // E.g. 7 on a list of 5 becomes 4, and -1 becomes 0.
            selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        }
        offset = selectedIndex * rowHeight;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public BaseContent getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnContentSelectedListener(OnContentSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        for (int i = 0; i < items.size(); i++) {
            // Row i sits i rows below the middle, shifted up by the offset; e.g. with rowHeight 80
            // and offset 160, row 2 is centred.
            float rowCenter = centerY + i * rowHeight - offset;
            if (rowCenter < -rowHeight || rowCenter > getHeight() + rowHeight) {
                continue;
            }
            // Whichever row's centre lies within half a row of the middle gets the centre paint,
            // so the highlight moves during a drag before selectedIndex changes.
            Paint paint = Math.abs(rowCenter - centerY) < rowHeight / 2f ? centerPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the average of ascent and descent puts the text's vertical middle on
            // rowCenter; a null name draws as empty.
            canvas.drawText(items.get(i).name == null ? "" : items.get(i).name, centerX,
                    rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            // With no rows the touch is not consumed, so it reaches the parent.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so the finger takes over from the current offset;
                // computeScroll then returns early, so no settle runs for the stopped scroll.
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and brings later rows to the middle;
                // clamp keeps the first and last rows from passing the middle.
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Negated because a downward swipe has positive velocity but must lower the
                // offset; the fling here only computes where the wheel would stop within the rows.
                scroller.fling(0, offset, 0, -velocity, 0, 0, 0, (items.size() - 1) * rowHeight);
                // Rounds that stop point to the nearest row, e.g. 250 px with rows of 80 gives
                // 3.125, so 240.
                int end = Math.round(scroller.getFinalY() / (float) rowHeight) * rowHeight;
                scroller.forceFinished(true);
                // Replaces the fling with a 300 ms scroll straight to that row, so the animation
                // ends on a row boundary.
                scroller.startScroll(0, offset, 0, clamp(end) - offset, 300);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
        // Checked after computeScrollOffset, which marks the scroller finished once its duration
        // has passed, so settle runs once when the snap completes.
        if (scroller.isFinished()) {
            settle();
        }
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, (items.size() - 1) * rowHeight));
    }

    private void settle() {
        // After the snap, the offset already sits on a row, so rounding recovers the index;
        // setSelectedIndex clamps it and redraws.
        int index = Math.round(offset / (float) rowHeight);
        setSelectedIndex(index);
        if (listener != null) {
            // Only the first slot is filled; the other two are passed as null.
            listener.onContentSelected(getSelectedItem(), null, null);
        }
    }
}
