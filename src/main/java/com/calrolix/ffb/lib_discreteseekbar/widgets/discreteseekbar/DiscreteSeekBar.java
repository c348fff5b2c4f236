/*
 * Extends the platform SeekBar to draw a filled circle above the thumb, during a drag only,
 * holding the progress passed through a b_2 transformer. It installs its own change listener,
 * which flips a tracking flag, forwards each event to the optional c_2 listener and redraws.
 * onDraw reads that flag to decide whether to paint the bubble. The c_2 listener gets the raw
 * progress, not the transformed value.
 */
package com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that shows the value of its thumb, passed through a NumericTransformer, above the
 * thumb while it is dragged.
 */
public class DiscreteSeekBar extends SeekBar {
    /**
     * Identity by default, so the bubble shows the raw progress until a transformer is set.
     */
    private b_2 numericTransformer = new DefaultNumericTransformer();
    private c_2 progressChangeListener;
    private boolean tracking;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    /**
     * Turns the bar value into the value shown.
     */
    public static abstract class b_2 {
        public abstract int a(int value);
    }

    /**
     * Progress listener: a(bar, value, fromUser) on each change, b(bar) when a drag starts,
     * a(bar) when it ends.
     */
    public interface c_2 {
        void a(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void b(DiscreteSeekBar seekBar);

        void a(DiscreteSeekBar seekBar);
    }

    private static class DefaultNumericTransformer extends b_2 {
        @Override
        public int a(int value) {
            return value;
        }
    }

    public DiscreteSeekBar(Context context) {
        super(context);
        init();
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bubblePaint.setColor(0xff3f51b5);
        // Registered through super; callers that want events use setOnProgressChangeListener, and
        // this listener forwards to it.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressChangeListener != null) {
                    progressChangeListener.a(DiscreteSeekBar.this, progress, fromUser);
                }
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                if (progressChangeListener != null) {
                    progressChangeListener.b(DiscreteSeekBar.this);
                }
                invalidate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (progressChangeListener != null) {
                    progressChangeListener.a(DiscreteSeekBar.this);
                }
                invalidate();
            }
        });
    }

    public void setNumericTransformer(b_2 transformer) {
        // Null restores the identity transformer, so onDraw never needs a null check.
        numericTransformer = transformer != null ? transformer : new DefaultNumericTransformer();
        invalidate();
    }

    public void setOnProgressChangeListener(c_2 listener) {
        progressChangeListener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero or less would put a zero divisor into the position below, so no bubble is
        // drawn then.
        if (!tracking || getMax() <= 0) {
            return;
        }
        String text = String.valueOf(numericTransformer.a(getProgress()));
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Maps progress linearly onto the track between the paddings, e.g. width 300 with paddings
        // of 20 leaves 260, so progress 50 of 100 puts the centre at 20 + 130 = 150.
        float x = getPaddingLeft() + available * (float) getProgress() / getMax();
        // Half the longer side of the text plus a 6 dp margin, so the text fits inside the circle.
        float radius = Math.max(textBounds.width(), textBounds.height()) / 2f + 6 * getResources().getDisplayMetrics().density;
        // When the top padding exceeds the diameter, the circle sits with its bottom on the
        // padding's edge; otherwise its top touches the view's top. E.g. radius 20 with padding 60
        // gives y 40, and with padding 30 gives y 20.
        float y = Math.max(radius, getPaddingTop() - radius);
        canvas.drawCircle(x, y, radius, bubblePaint);
        // Putting the baseline half the text height below the centre roughly centres the digits
        // vertically; the paint already centres them horizontally.
        canvas.drawText(text, x, y + textBounds.height() / 2f, textPaint);
    }
}
