/*
 * Receives a list of Picture entries, a failure signal, or a request to hide progress.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;

import java.util.List;

public interface PictureView {
    void hideProgress();

    void onFail();

    void showPictures(List<Picture> pictures);
}
