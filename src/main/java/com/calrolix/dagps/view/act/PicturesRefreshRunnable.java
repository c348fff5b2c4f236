/*
 * Applies a freshly loaded page of pictures. It hides the empty tip, picks the pull-to-refresh
 * mode, and then either seeds the adapter on the first load or appends to it on later loads.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

class PicturesRefreshRunnable implements Runnable {
    final PicturesAct activity;
    final List items;

    PicturesRefreshRunnable(PicturesAct act, List picturesItems) {
        this.activity = act;
        this.items = picturesItems;
    }

    @Override
    public void run() {
        activity.emptyTipText.setVisibility(View.GONE);
        activity.gridView.h();

        // This mode choice is overwritten by the check on activity.pictures below, so the final
        // mode depends on that list's size, not on items.
        if (items.size() == 0) {
            activity.gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else{
            activity.gridView.setMode(PullToRefreshBase.Mode.BOTH);
        }

            if (items.size() > 0) {
                // On the first load, an empty page leaves the adapter's data as it was.
                if (activity.firstLoad) {
                    //第一次加载使用默认数据
                    activity.pictureAdapter.setPictures(items);
                }
            }




        // Fewer than 15 stored pictures allows only pull from start. Fifteen or more also enables
        // pulling from the end. For example, 14 gives PULL_FROM_START and 15 gives BOTH.
        if (activity.pictures.size() < 15) {
            activity.gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.gridView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        //非第一次加载 向后追加数据
        if (!activity.firstLoad) {
            activity.pictureAdapter.addPictures(items);
        }
    }
}
