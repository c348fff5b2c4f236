/*
 * Presenter that issues picture delete and picture list requests for a PictureView, passing itself
 * to each result callback.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.PictureView;
import com.example.ZhongxingLib.carcloud.DeletePictureApi;
import com.example.ZhongxingLib.carcloud.PictureListRequest;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

/**
 * Deletes a picture, and loads the picture list.
 */
public class TrackPresenter extends MessagePresenter{


    final   PictureView view;
    final   Context  context2;
    /**
     * Set to true when a list request starts; nothing in this class sets it back to false.
     */
    boolean loading = false;

    public TrackPresenter(Context content, PictureView view2)
    {
        context2 = content;
        view = view2;
    }

    public void deletePicture(String pictureId)
    {
        DeletePictureApi.deletePicture(context2, pictureId, new DeleteCallback(this));
    }
    public void loadPictures(String strId, long lastTime) {
        String userId = NotificationPermissionHelper.getUserValue(context2);
        loading = true;
        // lastTime goes out as its decimal string, so 1700 becomes "1700", together with the
        // stored user value and a literal true.
        PictureListRequest.getPictureList(context2, true, userId, strId, lastTime+"", new PhotoCallback(this));
    }
}
