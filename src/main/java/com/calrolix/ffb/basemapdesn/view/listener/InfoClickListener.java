/*
 * Click handler for a marker popup's address view. It reports index 0 and the marker entity to the
 * owning popup's listener, and does nothing while that listener is null.
 */
package com.calrolix.ffb.basemapdesn.view.listener;

import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

class InfoClickListener implements View.OnClickListener {
    final MarkerDataEntity entity;
    final MarkerPopupView owner;

    InfoClickListener(MarkerPopupView owner, MarkerDataEntity entity) {
        this.entity = entity;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            TextView addrView = owner.addrView;
            owner.listener.onButtonClick(0, entity);
        }
    }
}
