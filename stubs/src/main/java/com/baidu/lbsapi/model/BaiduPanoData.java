// Stand-in for the Baidu panorama SDK's BaiduPanoData (the panorama service is a server): what a
// panorama lookup found. The stand-in service has no panoramas, so every lookup says so.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final String description;

    public BaiduPanoData(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
