/*
 * Click handler for one marker popup button. It passes the index it was built with and the marker
 * entity to the owning popup's listener, which it reads at click time, and ignores the click when
 * that listener is null.
 */
package com.calrolix.ffb.basemapdesn.view.listener;

import android.view.View;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

/**
 * 弹窗按钮监听器
 */
class MarkerClickListener implements View.OnClickListener {
    final int index;
    final MarkerDataEntity entity;
    final MarkerPopupView owner;

    MarkerClickListener(MarkerPopupView owner, int index, MarkerDataEntity entity) {
        this.owner = owner;
        this.index = index;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onButtonClick(index, entity);
        }
    }
}
