/*
 * Runs the opening zoom of PicViewActivity. It fades the background in over 200 ms while the pinch
 * image goes from the source rectangle to its full bounds. At the same time a matrix that maps the
 * fit-centred picture onto its source crop animates back to identity.
 */
package com.calrolix.dagps.view.act;

import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.calrolix.dagps.view.view.PinchImageView;

class PicViewEnterAnimRunnable implements Runnable {
    final PicViewActivity activity;
    final Rect rect;
    final Point point;
    final ImageView.ScaleType scaleType;

    PicViewEnterAnimRunnable(PicViewActivity activity, Rect rect, Point point, ImageView.ScaleType scaleType) {
        this.activity = activity;
        this.rect = rect;
        this.point = point;
        this.scaleType = scaleType;
    }

    @Override
    public void run() {
        // The image is made opaque first; the background fade and the rect and matrix animations
        // then run together.
        activity.pinchImage.setAlpha(1f);
        activity.fadeAnimator = ObjectAnimator.ofFloat(activity.background, "alpha", 0.0f, 1.0f);
        activity.fadeAnimator.setDuration(200);
        activity.fadeAnimator.start();
        Rect imageViewRect = new Rect();
        activity.pinchImage.getGlobalVisibleRect(imageViewRect);
        // Move the source rect into the image view's coordinates
        rect.top -= imageViewRect.top;
        rect.bottom -= imageViewRect.top;
        activity.zoomRect = new RectF(rect);
        RectF targetRect = new RectF(0, 0, activity.pinchImage.getWidth(), activity.pinchImage.getHeight());
        // Each pair of calls works the same way: a duration of 0 jumps to the start state, then
        // 200 ms animates to the target, matching the fade length.
        activity.pinchImage.animateRect(activity.zoomRect, 0);
        activity.pinchImage.animateRect(targetRect, 200);
        RectF sRect = new RectF();
        RectF tmpRec = new RectF(rect);
        // sRect is where a picture of point.x by point.y lands inside the source rect under the
        // source scale type.
        PinchImageView.RectUtils.calculateScaledRect(tmpRec, point.x, point.y, scaleType, sRect);
        RectF loc = new RectF();
        tmpRec = new RectF(0, 0, activity.pinchImage.getWidth(), activity.pinchImage.getHeight());
        // loc is where the same picture lands fit-centred in the whole view; the matrix built from
        // loc and sRect makes the first frame match the source.
        PinchImageView.RectUtils.calculateScaledRect(tmpRec, point.x, point.y, ImageView.ScaleType.FIT_CENTER, loc);
        activity.zoomMatrix = new Matrix();
        PinchImageView.RectUtils.calculateTranslateMatrix(loc, sRect, activity.zoomMatrix);
        activity.pinchImage.animateMatrix(activity.zoomMatrix, 0);
        activity.pinchImage.animateMatrix(new Matrix(), 200);
    }
}
