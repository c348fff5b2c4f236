/*
 * Draws a progress wedge. Attributes from the progress_view styleable set the size, colors,
 * progress and max, and onDraw sweeps a filled sector clockwise from the top of a square whose
 * side is twice the diameter attribute. setProgress stores a new value and requests a redraw, so
 * the wedge grows as callers push progress. onMeasure fixes the view to that same square, whatever
 * the parent's limits are.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calrolix.dagps.R;

public class ProgressView extends View {
    private Paint ringPaint;
    private Paint centerPaint;
    private Paint progressPaint;
    private int ringColor;
    private int centerColor;
    private int progressColor;
    private float borderWidth;
    private float diameter;
    private RectF arcRect;
    private int progress = 0;
    private int max;
    private int viewWidth;
    private int viewHeight;
    private RectF bounds;
    private int textBaseline;
    private Paint textPaint;
    private Paint markPaint;
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    private void initAttrs(Context mContext, AttributeSet attrs) {

        // The numbers passed to the ta.get calls are positions inside the progress_view styleable
        // array, so they must follow its attribute order. The diameter default is converted from
        // dp, while borderWidth's default of 70 is taken as raw pixels.
        TypedArray ta = mContext.obtainStyledAttributes(attrs,
                R.styleable.progress_view);
        diameter = ta.getDimension(2, dpToPx(getContext(), 60));
        ringColor = ta.getColor(1, 0xFFD4D5D9);
        borderWidth = ta.getDimension(6, 70);
        centerColor = ta.getColor(5, 0xffffffff);
        progressColor = ta.getColor(4, 0x3CFFFFFF);
        progress=ta.getInt(0,0);
        max=ta.getInt(3,100);
        ta.recycle();
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(centerColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        // The arc box starts at the view's origin and spans 2 × diameter on each side, the same
        // size that onMeasure reports.
        arcRect = new RectF(0, 0, diameter * 2, diameter * 2);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(28);

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setColor(0xFFFF8C2F);
        viewHeight = getHeight();
        viewWidth = getWidth();
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        bounds = new RectF(0, 0, viewWidth, viewHeight);
        textBaseline = (int) (bounds.top + ((bounds.bottom - bounds.top) - fmi.bottom + fmi.top) / 2f - fmi.top);
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 60 dp at density 2.625 gives
        // 157.5 + 0.5 = 158.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A start angle of 270 is twelve o'clock on Canvas, and useCenter true closes the arc into
        // a wedge. The sweep uses integer math with the multiplication done first: progress 25 of
        // max 100 gives 25*360/100 = 90 degrees, and progress 1 gives 3.
        canvas.drawArc(arcRect, 270, progress*360/max, true, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast applies before the multiplication, so a diameter of 90.7 px is truncated to 90
        // and the view measures 180 px square.
        setMeasuredDimension((int) diameter * 2, (int) diameter * 2);
    }
}
