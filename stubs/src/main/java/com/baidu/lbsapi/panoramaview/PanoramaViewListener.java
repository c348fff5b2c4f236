// Stand-in for the Baidu panorama SDK's PanoramaViewListener: told how loading a panorama into a
// PanoramaView goes.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onDescriptionLoadEnd(String description);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String error);

    void onMessage(String message, int what);

    void onCustomMarkerClick(String key);

    void onMoveStart();

    void onMoveEnd();
}
