package com.calrolix.ffb.basemapdesn.service;

/**
 * Clears all pending main-handler work, then sends stop and then start once.
 */
class LocationRestartTask implements Runnable {
    final LocationService service;

    LocationRestartTask(LocationService service) {
        this.service = service;
    }

    //服务销毁后重新发起定位监听
    @Override
    public void run() {
        // Passing null removes every callback on the shared handler, including earlier copies of
        // this task, so only one copy runs.
        LocationService.mainHandler.removeCallbacksAndMessages(null);
        service.sendStopListening(service);
        service.sendStartListening(service);
    }
}
