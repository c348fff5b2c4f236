/*
 * Once the map finishes loading, turns a route's start and end clock times, each joined to the day
 * text, into timestamps. It then asks the track screen's presenter to check and query the span
 * between them. Nothing happens when the route data or either time is missing.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.dagps.util.DateUtils2;
import com.example.BaiduMap.BaseBaiduMaps;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

class TrackMapLoadedListener implements BaseBaiduMaps.MapLoadedListener {

   final TrackDetailsAct trackAct;
   final String dateText;
   final Route.RouteData routeData;

   TrackMapLoadedListener(TrackDetailsAct trackDetailsAct, Route.RouteData data, String _dateText) {
      this.trackAct = trackDetailsAct;
      this.dateText = _dateText;
      this.routeData= data;
   }

    @Override
    public void onMapLoaded() {
        Route.RouteData routeData1 = this.routeData;// 获取开始结束时间
        String btime1 = routeData1 != null ? routeData1.btime : null;
        String etime1 = routeData1 != null ? routeData1.etime : null;

        // Both times must be non-empty, since each is appended to the day text to form a full
        // timestamp string.
        if(routeData1!=null &&!TextUtils.isEmpty(btime1) &&!TextUtils.isEmpty(etime1)){
            // Day and time are joined with one space, for example the day text followed by "
            // 08:30".
            String startTimeText = dateText+" "+btime1;
            String endTimeText = dateText+" "+etime1;
            long sT = DateUtils2.parseMinuteTime(startTimeText);
            long eT = DateUtils2.parseMinuteTime(endTimeText);
            // Both parsed values are logged under the "devlog" tag before the query.
            LogUtil.print("devlog", "sT-" + sT);
            LogUtil.print("devlog", "eT-" + eT);
            trackAct.presenter.checkAndQuery(sT, eT);
        }
    }
}
