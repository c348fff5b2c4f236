/*
 * Draws the picture in two stages: applyMatrix first fits the drawable into the middle of the view
 * with RectUtils, then post-concatenates outerMatrix, which holds only the user's zoom and pan,
 * and installs the result as the image matrix. Touches go to a ScaleGestureDetector (pinch,
 * clamped between 1 and MAX_SCALE) and a GestureDetector (drag while zoomed, double tap, single
 * tap as a click). After each pinch or drag, keepInside centres the picture or pulls it back into
 * place. animateMatrix and animateRect tween outerMatrix and the mask rect on ValueAnimators, and
 * each cancels its own previous run. onDraw clips to the mask whenever one is set.
 */
package com.calrolix.dagps.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture in the middle and lets the user zoom it with two fingers
 * or a double tap and move the zoomed picture. On top of the fitting it keeps an outer matrix
 * (the zoom) and a mask (the part of the view that is drawn); both can be animated.
 */
public class PinchImageView extends ImageView {
    /**
     * Upper bound of the outer scale; the lower bound is 1, the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * The user's zoom and pan in view coordinates, applied after the fit; identity means the
     * fitted picture. Gestures, animators and keepInside all write it.
     */
    private final Matrix outerMatrix = new Matrix();
    /**
     * Clip rect in view coordinates for onDraw; null draws the whole view.
     */
    private RectF mask;
    private ValueAnimator matrixAnimator;
    private ValueAnimator maskAnimator;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The fit followed by outerMatrix, rebuilt by every applyMatrix call and read by imageBounds
     * to find where the picture is on screen.
     */
    private final Matrix drawMatrix = new Matrix();

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super because the override below ignores every call; the image matrix only takes
        // effect under MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getOuterScale();
                float factor = detector.getScaleFactor();
                // Clamps the step so the running scale stays in [1, MAX_SCALE]: at scale 3 a
                // factor of 1.5 is cut to 4/3 (giving 4), and at scale 1.2 a factor of 0.5 is
                // raised to about 0.83 (giving 1).
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                // Scales about the fingers' focus point so the spot under them stays in place.
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging only moves a zoomed picture; at scale 1 the scroll is consumed but
                // changes nothing.
                if (getOuterScale() > 1f) {
                    // The detector reports distance as the previous position minus the current
                    // one, hence the negation.
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Matrix target = new Matrix();
                // At or below scale 1 the target is a 2x zoom around the tap point. Otherwise the
                // target stays identity, so a second double tap animates back to the fitted
                // picture.
                if (getOuterScale() <= 1f) {
                    target.postScale(2f, 2f, e.getX(), e.getY());
                }
                animateMatrix(target, 200);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps become clicks only once the detector is sure no double tap follows.
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always MATRIX: the fitting is done here.
    }

    /** Back to the fitted picture with no mask. */
    public void reset() {
        // Stops both animators first; otherwise a running update would overwrite the reset values
        // on its next frame.
        cancelAnimators();
        outerMatrix.reset();
        mask = null;
        applyMatrix();
    }

    /** The current outer scale (1 when not zoomed). */
    public float getOuterScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        // Reads the x scale only and takes it as the zoom in both directions.
        return values[Matrix.MSCALE_X];
    }

    /** Animates the outer matrix to the target (0 ms sets it at once). */
    public void animateMatrix(Matrix target, long duration) {
        // Cancels a running matrix animation so two animators never write outerMatrix at the same
        // time.
        if (matrixAnimator != null) {
            matrixAnimator.cancel();
        }
        // Start and end values are captured now. The tween blends the nine entries one by one, not
        // as a composed scale and translation.
        final float[] from = new float[9];
        final float[] to = new float[9];
        outerMatrix.getValues(from);
        target.getValues(to);
        if (duration <= 0) {
            outerMatrix.set(target);
            applyMatrix();
            return;
        }
        matrixAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        matrixAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                float[] values = new float[9];
                for (int i = 0; i < 9; i++) {
                    // Linear blend per entry: halfway from identity to a 2x zoom about (100, 50)
                    // gives scale 1.5 and translation (-50, -25), which is a 1.5x zoom about the
                    // same point.
                    values[i] = from[i] + (to[i] - from[i]) * f;
                }
                outerMatrix.setValues(values);
                applyMatrix();
            }
        });
        matrixAnimator.start();
    }

    /** Animates the mask, the part of the view that is drawn, to the target rect. */
    public void animateRect(RectF target, long duration) {
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
        // A null target clears the mask at once, whatever the duration.
        if (target == null) {
            mask = null;
            invalidate();
            return;
        }
        // With no mask yet, the animation starts from the whole view, so the clip closes in from
        // the full bounds.
        final RectF from = mask != null ? new RectF(mask) : new RectF(0, 0, getWidth(), getHeight());
        // Copied so later changes to the caller's rect don't move the target.
        final RectF to = new RectF(target);
        if (duration <= 0) {
            mask = to;
            invalidate();
            return;
        }
        maskAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        maskAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Each frame assigns a fresh rect rather than changing the old one in place.
                mask = new RectF(from.left + (to.left - from.left) * f, from.top + (to.top - from.top) * f,
                        from.right + (to.right - from.right) * f, from.bottom + (to.bottom - from.bottom) * f);
                invalidate();
            }
        });
        maskAnimator.start();
    }

    private void cancelAnimators() {
        if (matrixAnimator != null) {
            matrixAnimator.cancel();
        }
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, so both detectors see
        // every event.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Lets a parent pager know whether a drag should move the picture; the answer is false
        // when the picture is not zoomed or the view is empty.
        if (getOuterScale() <= 1f || getDrawable() == null) {
            return false;
        }
        RectF bounds = imageBounds();
        // A negative direction asks about content to the left, which is there while the picture's
        // left edge is off screen; a positive direction checks the right edge.
        return direction < 0 ? bounds.left < 0 : bounds.right > getWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is recomputed here; before the first layout,
        // applyMatrix skips the fit.
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call setImageDrawable before this class's final fields are
        // assigned, so they are checked for null.
        if (drawMatrix != null && outerMatrix != null) {
            applyMatrix();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask != null) {
            canvas.save();
            // Clips only this draw; save and restore undo the clip for anything drawn afterwards.
            canvas.clipRect(mask);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    /** Where the picture is drawn in the view now. */
    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        // Maps the intrinsic size through drawMatrix, so the result includes both the fit and the
        // zoom.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(bounds);
        return bounds;
    }

    /** Keeps a zoomed picture covering the view (no gaps at its sides when it is larger). */
    private void keepInside() {
        if (getDrawable() == null) {
            // With no picture there is nothing to clamp, so only the matrix is reapplied.
            applyMatrix();
            return;
        }
        // drawMatrix must be current before imageBounds reads it.
        applyMatrix();
        RectF bounds = imageBounds();
        float dx = 0;
        float dy = 0;
        // Per axis, a picture no wider than the view is centred, and a wider one is pulled back so
        // no gap shows at either side. Example: in a view 1000 wide, a picture spanning 100 to
        // 1600 gives dx = -100.
        if (bounds.width() <= getWidth()) {
            dx = getWidth() / 2f - bounds.centerX();
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            dy = getHeight() / 2f - bounds.centerY();
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        // The correction is in view pixels and goes after the zoom; the matrix is then applied
        // again.
        outerMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        drawMatrix.reset();
        // The fit needs a measured view and a drawable with a known size; otherwise drawMatrix
        // stays identity and only the outer matrix applies.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF fitted = new RectF();
            RectUtils.calculateScaledRect(new RectF(0, 0, getWidth(), getHeight()),
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), ScaleType.FIT_CENTER, fitted);
            RectUtils.calculateTranslateMatrix(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    fitted, drawMatrix);
        }
        // Post-concatenating makes the zoom act on the fitted picture in view coordinates.
        drawMatrix.postConcat(outerMatrix);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    /**
     * Rect helpers for placing a picture in a container.
     */
    public static class RectUtils {

        /**
         * Where a picture of srcWidth x srcHeight lies in the container under the scale type
         * (CENTER_CROP, CENTER, FIT_XY; the fit types fit it in the container's middle).
         */
        public static void calculateScaledRect(RectF container, float srcWidth, float srcHeight,
                                               ScaleType scaleType, RectF result) {
            // Invalid input leaves result unchanged.
            if (container == null || result == null || srcWidth <= 0 || srcHeight <= 0) {
                return;
            }
            float width;
            float height;
            // FIT_XY stretches the picture to fill the container exactly.
            if (scaleType == ScaleType.FIT_XY) {
                result.set(container);
                return;
            } else if (scaleType == ScaleType.CENTER) {
                width = srcWidth;
                height = srcHeight;
            } else if (scaleType == ScaleType.CENTER_CROP) {
                // CENTER_CROP takes the larger of the two ratios so the picture covers the
                // container: 200x100 in 100x100 scales by 1 and overflows sideways.
                float scale = Math.max(container.width() / srcWidth, container.height() / srcHeight);
                width = srcWidth * scale;
                height = srcHeight * scale;
            } else if (scaleType == ScaleType.CENTER_INSIDE && srcWidth <= container.width()
                    && srcHeight <= container.height()) {
                width = srcWidth;
                height = srcHeight;
            } else {
                // The remaining types, and CENTER_INSIDE for a picture that is too large, use the
                // smaller ratio so the picture fits: 200x100 in 100x100 scales by 0.5 to 100x50.
                float scale = Math.min(container.width() / srcWidth, container.height() / srcHeight);
                width = srcWidth * scale;
                height = srcHeight * scale;
            }
            // Centred by default; FIT_START and FIT_END then move it to the top-left or
            // bottom-right corner.
            float left = container.centerX() - width / 2;
            float top = container.centerY() - height / 2;
            if (scaleType == ScaleType.FIT_START) {
                left = container.left;
                top = container.top;
            } else if (scaleType == ScaleType.FIT_END) {
                left = container.right - width;
                top = container.bottom - height;
            }
            result.set(left, top, left + width, top + height);
        }

        /** The matrix that moves and scales rect from onto rect to. */
        public static void calculateTranslateMatrix(RectF from, RectF to, Matrix result) {
            // A zero-size source would divide by zero, so result is left unchanged.
            if (from == null || to == null || result == null || from.width() == 0 || from.height() == 0) {
                return;
            }
            result.reset();
            // Moves from's corner to the origin, scales to to's size, then moves to to's corner:
            // mapping (0,0,400,200) onto (0,50,100,100) scales by 0.25 and shifts down 50.
            result.postTranslate(-from.left, -from.top);
            result.postScale(to.width() / from.width(), to.height() / from.height());
            result.postTranslate(to.left, to.top);
        }
    }
}
