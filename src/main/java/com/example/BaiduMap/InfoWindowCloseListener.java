/*
 * Click handler that loads tran_pre_out with maps.context, sets it on the shared infoLayout and
 * makes the layout GONE. It then calls the given InfoHideListener, such as InfoWindowHider, which
 * also hides the map's info window.
 */
package com.example.BaiduMap;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class InfoWindowCloseListener implements View.OnClickListener {

    final BaseBaiduMaps maps;
    final BaseBaiduMaps.InfoHideListener listener;

    InfoWindowCloseListener(BaseBaiduMaps maps, BaseBaiduMaps.InfoHideListener listener) {
        this.maps = maps;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(maps.context, R.anim.tran_pre_out);
        maps.infoLayout.setAnimation(animation);
        maps.infoLayout.setVisibility(View.GONE);
        listener.onInfoHidden();
    }
}
