/*
 * Has the same steps as InfoWindowCloseListener: it loads tran_pre_out, sets it on infoLayout and
 * hides that layout with GONE. Afterwards it calls onInfoHidden so the owner can close whatever it
 * shows alongside.
 */
package com.example.BaiduMap;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class InfoWindowDismissListener implements View.OnClickListener {

    final BaseBaiduMaps maps;
    final BaseBaiduMaps.InfoHideListener listener;

    InfoWindowDismissListener(BaseBaiduMaps maps, BaseBaiduMaps.InfoHideListener listener) {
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
