/*
 * Full-screen image viewer with an animated close. onCreate reads the image source, cache key,
 * start rect and scale type from the intent, shows any memory-cached bitmap at once, loads the
 * original-size image into the same PinchImageView and posts the enter animation. finish fades the
 * background and animates the image toward zoomRect and zoomMatrix over 200 ms.
 */
package com.calrolix.dagps.view.act;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.view.view.ImageLoaderProvider;
import com.calrolix.dagps.view.view.ImageSource;
import com.calrolix.dagps.view.view.PinchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PicViewActivity extends Activity {
    View background;
    PinchImageView pinchImage;
    ObjectAnimator fadeAnimator;
    Matrix zoomMatrix;
    RectF zoomRect;

    //跳过淡出动画直接关闭
    void finishWithoutAnimation() {
        // Calling super.finish() bypasses the override below, so no fade starts.
        super.finish();
    }

    @Override
    public void finish() {
        // A call while the fade is running is ignored, so repeated taps don't restart it.
        if(fadeAnimator != null && fadeAnimator.isRunning()) return;

        fadeAnimator = ObjectAnimator.ofFloat(background,"alpha",background.getAlpha(),0f);
        fadeAnimator.setDuration(200);
        fadeAnimator.addListener(new PicViewAnimListener(this));
        fadeAnimator.start();

        pinchImage.animateRect(zoomRect, 200);
        pinchImage.animateMatrix(zoomMatrix, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageSource imageSource = (ImageSource) getIntent().getSerializableExtra("image");
        String cacheKey = getIntent().getStringExtra("cache_key");
        // This local Rect from the intent goes to the enter runnable; it is not the RectF field
        // that finish uses.
        Rect zoomRect = getIntent().getParcelableExtra("rect");
        ImageView.ScaleType scaleType = (ImageView.ScaleType) getIntent().getSerializableExtra("scaleType");

        Point tinySize = imageSource.getSize(100, 100);

        ImageLoader loader = ImageLoaderProvider.getImageLoader(getApplicationContext());
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();

        setContentView(R.layout.activity_pic_view);

        pinchImage = findViewById(R.id.pic);
        background = findViewById(R.id.background);

        Bitmap cache = loader.getMemoryCache().get(cacheKey);
        // A recycled bitmap can't be drawn, so only a live cached one is shown while displayImage
        // fetches the full-size version.
        if(cache != null && !cache.isRecycled())
            pinchImage.setImageBitmap(cache);
        loader.displayImage(imageSource.getUrl(imageSource.getOriginWidth(), imageSource.getOriginHeight()), pinchImage, options);

        // Posting defers the enter animation until after the layout queued by setContentView.
        pinchImage.post(new PicViewEnterAnimRunnable(this, zoomRect, tinySize, scaleType));
        pinchImage.setOnClickListener(new PicViewCloseListener(this));
    }
}
