/*
 * Handles both pull gestures of a pull-to-refresh grid of pictures. Each gesture sets the
 * activity's firstLoad flag and asks its presenter for pictures. Pulling down reloads from the
 * current time and refreshes the "last updated" label. Pulling up continues from the timestamp of
 * the last picture already in the list.
 */
package com.calrolix.dagps.view.act;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final PicturesAct activity;

    GridRefreshListener(PicturesAct picturesAct){
        activity = picturesAct;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        LogUtil.info("TAG", "onPullUpToRefresh");
        // Cleared so the activity can tell that the coming result continues the existing list.
        activity.firstLoad = false;
        // An empty list has no last timestamp to continue from, so nothing is requested.
        if (activity.pictures.size() < 1) return ;
        // The last element's Time is the cursor. With 30 pictures loaded, pictures.get(29).Time is
        // passed.
        activity.picturePresenter.loadPictures("15",activity.pictures.get(activity.pictures.size()-1).Time);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        LogUtil.info("TAG", "onPullDownToRefresh");
        // Date and time, abbreviated, in the device locale.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Set before the request so the activity handles the result as a fresh first page.
        activity.firstLoad = true;
        activity.picturePresenter.loadPictures("15",System.currentTimeMillis());
    }
}
