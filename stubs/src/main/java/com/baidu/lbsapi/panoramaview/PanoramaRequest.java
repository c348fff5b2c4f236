// Stand-in for the Baidu panorama SDK's PanoramaRequest (a server): answers every lookup with "no
// panorama" (an empty JSON object, or data whose description says so).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

import org.json.JSONObject;

public class PanoramaRequest {
    private static PanoramaRequest instance;

    private PanoramaRequest() {
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public JSONObject getPanoramaRecommendInfo(String panoId) {
        return new JSONObject();
    }

    public JSONObject getPanoramaByIIdWithJson(String iid) {
        return new JSONObject();
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        return noPanorama("lon=" + lon + ", lat=" + lat);
    }

    public BaiduPanoData getPanoramaInfoByMercator(int x, int y) {
        return noPanorama("x=" + x + ", y=" + y);
    }

    public BaiduPanoData getPanoramaInfoByUid(String uid) {
        return noPanorama("uid=" + uid);
    }

    private static BaiduPanoData noPanorama(String query) {
        return new BaiduPanoData("no panorama at " + query);
    }
}
