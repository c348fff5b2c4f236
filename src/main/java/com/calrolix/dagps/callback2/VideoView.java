/*
 * Receives a list of Video entries and an integer progress value.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;

import java.util.List;

public interface VideoView {
    void showVideos(List<Video> videos);

    void showProgress(int progress);
}
