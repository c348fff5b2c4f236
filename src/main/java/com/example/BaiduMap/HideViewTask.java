package com.example.BaiduMap;

class HideViewTask implements Runnable {
    final BaseBaiduMaps.MarkerUpdateTask updateTask;

    HideViewTask(BaseBaiduMaps.MarkerUpdateTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the info view also stops taking layout space.
        this.updateTask.baseMaps.getInfoView().setVisibility(8);
    }
}
