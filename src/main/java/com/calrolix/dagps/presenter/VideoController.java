/*
 * Presenter for a VideoView that requests the video list as soon as it is built and deletes single
 * videos. loading is true from each list request until TripCallback clears it.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.VideoView;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.carcloud.VideoDeleteApi;
import com.example.ZhongxingLib.carcloud.VideoListApi;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;

public class VideoController extends MessagePresenter {

    final VideoView view;
    final Context context3;
    boolean loading = false;

    public VideoController(Context context, VideoView view2) {
        context3 = context;
        view = view2;

        // The first page is requested with type "10" and the current time as lastTime.
        requestVideoList("10", System.currentTimeMillis());
    }

    public void deleteVideo(Video video, int position) {
        // position travels with the callback, so the success path can pass it to
        // view.showProgress.
        VideoDeleteApi.deleteVideo(context3, video.Id, new DeleteVideoCallback(this, position));
    }

    public void requestVideoList(String strType, long lastTime) {
        String strId = AppPreferences.getUserValue(context3);
        loading = true;
        VideoListApi.getVideoList(context3, true, strId, strType, lastTime+"", new TripCallback(this));
    }

    public boolean isLoading()
    {
        return loading;
    }
}
