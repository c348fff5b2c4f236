package com.example.BaiduMap;

import android.view.View;

class HideViewTask implements Runnable {
    final BaseBaiduMaps.MarkerUpdateTask updateTask;

    HideViewTask(BaseBaiduMaps.MarkerUpdateTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public void run() {
        // Gone rather than invisible, so the info view also stops taking layout space.
        this.updateTask.baseMaps.getInfoView().setVisibility(View.GONE);
    }
}
