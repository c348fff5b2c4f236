/*
 * Requests a box's video list and parses video JSON with Gson. getVideoList puts count and
 * recordLastCloudTime into the Count and MinTime query values and passes useCache through. It
 * sends the reply to CarHardwareCallback. parseVideoList reads a JSON array into Video objects
 * through VideoListType.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;
import com.google.gson.Gson;

import java.util.List;

/**
 * 获取行车视频列表
 */
public class VideoListApi {
    /**
     * @param context
     * @param macId               设备唯一ID号
     * @param count               视频数量
     * @param recordLastCloudTime 视频列表上次记录的最大时间
     * @param list                请求成功后的回调接口 List<Video>
     */
    public static void getVideoList(Context context, boolean useCache, String macId, String count, String recordLastCloudTime, DataListener list) {
        // All three values go into the query as given, so callers supply strings in the server's
        // expected format.
        String url = String.format("/GetDateServices.asmx/GetDate?&method=GetVideoList&macid=%s&Count=%s&MinTime=%s", macId, count, recordLastCloudTime);
        new NetworkManager(context).get(url, true, useCache, false, new CarHardwareCallback(list, context));
    }

    static List<Video> parseVideoList(String data) {
        final List<Video> videos;
        try {
            // Any Gson exception is passed to the caller unchanged.
            videos = new Gson().fromJson(data, new VideoListType().getType());
        } catch (Exception ex) {
            throw ex;
        }
        return videos;
    }

}
