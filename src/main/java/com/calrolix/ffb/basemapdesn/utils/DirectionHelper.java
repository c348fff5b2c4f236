/*
 * Maps a bearing in degrees to one of twenty localized direction strings. It scans two parallel
 * angle tables and returns the name of the first range that matches.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.content.Context;

import com.calrolix.ffb.basemapdesn.R;

public class DirectionHelper {

    public static String getDirectionText(Context context, double distance, double bearing){
        String result;
        // A negative distance or a bearing of exactly 0 returns the first name at once; distance
        // is used for nothing else.
        if(distance<0||bearing==0){
            result = getResourceString(context,R.string.fx_zhengbeixiang);
            return result;
        }
        String[] angleNames = new String[]{
                getResourceString(context,R.string.fx_zhengbeixiang),
                getResourceString(context,R.string.fx_zhengbei),
                getResourceString(context,R.string.fx_dongbeixiangpianbei),
                getResourceString(context,R.string.fx_dongbeixiang),
                getResourceString(context,R.string.fx_dongbeixiangpiandong),

                getResourceString(context,R.string.fx_zhengdongxiang),//5
                getResourceString(context,R.string.fx_dongxiang),
                getResourceString(context,R.string.fx_dongnanxiangpiandong),
                getResourceString(context,R.string.fx_dongnanxiang),
                getResourceString(context,R.string.fx_dongnanxiangpiannan),

                getResourceString(context,R.string.fx_zhengnanxiang),
                getResourceString(context,R.string.fx_nanxiang),
                getResourceString(context,R.string.fx_xinanxiangpiannan),
                getResourceString(context,R.string.fx_xinanxiang),
                getResourceString(context,R.string.fx_xinanxiangpianxi),

                getResourceString(context,R.string.fx_zhengxixiang),
                getResourceString(context,R.string.fx_xixiang),
                getResourceString(context,R.string.fx_xibeixiangpianxi),
                getResourceString(context,R.string.fx_xibeixiang),
                getResourceString(context,R.string.fx_xibeixiangpianbei)
        };
        // Entries 0 and 1 wrap around north, and the rest are inclusive bands. The bands overlap,
        // so the lower index wins. For example, 90 lies in entries 5 and 6 and returns entry 5,
        // while 82 misses entry 5 (85 to 95) and lands in entry 6 (80 to 100).
        int[] startAngels = new int[]{5,10,10,30,60,85,80,100,120,150,175,170,190,210,240,265,260,280,300,330};
        int[] endAngles =   new int[]{355,350,30,60,80,95,100,120,150,170,185,190,210,240,260,275,280,300,330,350};
        for(int i=0;i<startAngels.length;i++){
            // Entry 0 matches bearings at or above 355 or at or below 5, and entry 1 matches at or
            // above 350 or at or below 10. Out-of-range values such as 400 or -5 therefore return
            // entry 0.
            if(i==0||i==1){
                if(endAngles[i]<=bearing||bearing<=startAngels[i]) {
                    result = angleNames[i];
                    return result;
                }
            }else{
                if(startAngels[i]<=bearing&&bearing<=endAngles[i]){
                    result = angleNames[i];
                    return result;
                }
            }
        }
        // Every finite bearing matches some entry, so this fallback is reached only for NaN, which
        // gives the text "NaN".
        result = ""+bearing;
        return result;
    }

    public static String getResourceString(Context context, int id){
        return context.getResources().getString(id);
    }
}
