// Stand-in for the Baidu panorama SDK's PanoramaView (a renderer): keeps the heading, pitch, zoom
// level, arrow texture and topology-link setting it is given. There are no panoramas, so loading
// one reports begin and then an error to the listener; after destroy nothing is reported.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
    private PanoramaViewListener listener;
    private float heading;
    private float pitch;
    private int zoomLevel;
    private boolean showTopoLink = true;
    private Bitmap arrowTexture;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the panorama at (lon, lat): the listener hears begin, then an error.
     */
    public void setPanorama(final double lon, final double lat) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadPanoramaBegin();
                    listener.onLoadPanoramaError("no panorama at lon=" + lon + ", lat=" + lat);
                }
            }
        });
    }

    public void setPanoramaHeading(float heading) {
        this.heading = heading;
    }

    public float getPanoramaHeading() {
        return heading;
    }

    public void setPanoramaPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getPanoramaPitch() {
        return pitch;
    }

    public void setPanoramaZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public int getPanoramaZoomLevel() {
        return zoomLevel;
    }

    public void setShowTopoLink(boolean show) {
        this.showTopoLink = show;
    }

    public boolean isShowTopoLink() {
        return showTopoLink;
    }

    public void setArrowTextureByBitmap(Bitmap bitmap) {
        this.arrowTexture = bitmap;
    }

    public Bitmap getArrowTexture() {
        return arrowTexture;
    }

    /** Nothing renders, so there is nothing to pause. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        listener = null;
        arrowTexture = null;
    }
}
