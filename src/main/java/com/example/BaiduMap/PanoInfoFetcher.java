/*
 * Runnable that queries panorama data through the sample activity and logs each result. It first
 * fetches recommend info and JSON for fixed ids. It then fetches panorama data by coordinates, by
 * Mercator position and by POI uid. Each lookup writes a debug label naming it, followed by its
 * result at info level.
 */
package com.example.BaiduMap;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

/**
 * 获取多种Pano获取方式获取全景信息
 */
class PanoInfoFetcher implements Runnable {
    final PanoDemoMain activity;

    PanoInfoFetcher(PanoDemoMain activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // One PanoramaRequest instance, obtained with the activity as context, serves all five
        // lookups.
        PanoramaRequest instance = PanoramaRequest.getInstance(activity);
        LogUtil.debug("BaiduPanoSDKDemo", "PanoramaRecommendInfo");
        LogUtil.info("BaiduPanoSDKDemo", instance.getPanoramaRecommendInfo("01002200001307201550572285B").toString());
        LogUtil.debug("BaiduPanoSDKDemo", "PanoramaByIIdWithJson");
        LogUtil.info("BaiduPanoSDKDemo", instance.getPanoramaByIIdWithJson("978602fdf6c5856bddee8b62").toString());

        //使用经纬度获取全景数据。
        BaiduPanoData t1 = instance.getPanoramaInfoByLatLon(116.32085, 40.029233);
        LogUtil.debug("BaiduPanoSDKDemo", "PanoDataWithLatLon");
        LogUtil.info("BaiduPanoSDKDemo", t1.getDescription());

        //    使用墨卡托坐标获取全景数据。
        BaiduPanoData t2 = instance.getPanoramaInfoByMercator(12948920, 4842480);//对应墨卡托坐标系
        LogUtil.debug("BaiduPanoSDKDemo", "PanoDataWithXy");
        LogUtil.info("BaiduPanoSDKDemo", t2.getDescription());

        //    使用uid获取全景数据。
        BaiduPanoData t3 = instance.getPanoramaInfoByUid("bff8fa7deabc06b9c9213da4");
        LogUtil.debug("BaiduPanoSDKDemo", "poiPanoData");
        LogUtil.info("BaiduPanoSDKDemo", t3.getDescription());

    }
}
