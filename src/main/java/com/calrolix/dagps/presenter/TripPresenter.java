/*
 * Loads trip routes and home data and saves the oil price for the saved macId, passing results to
 * a RouteView and a LoadedView. The constructor immediately loads today's trips in local time;
 * RouteCallback, HomeDataCallback and SetSuccessCallback read the settings, view and context
 * fields.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.LoadedView;
import com.calrolix.dagps.callback2.RouteView;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.carcloud.HomeDataRequest;
import com.example.ZhongxingLib.carcloud.SetOilPriceRequest;
import com.example.ZhongxingLib.carcloud.StrokeApi;

import java.util.Calendar;

public class TripPresenter extends MessagePresenter {
    final RouteView settings;
    final Context context;
    final LoadedView view;
    private Calendar calendar;

    public TripPresenter(Context context, RouteView settings, LoadedView view) {
        this.context = context;
        this.settings = settings;
        this.view = view;

        calendar = Calendar.getInstance();
        // Calendar.set leaves the millisecond field untouched, so it is set explicitly for
        // each bound.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Day bounds are epoch milliseconds as decimal strings; on a day without a clock change
        // the end is 86,399,999 ms after the start.
        String strStartTime = String.valueOf(calendar.getTimeInMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String strEndTime = String.valueOf(calendar.getTimeInMillis());
        // loadTrips runs last so settings, view and context are already set when RouteCallback
        // uses them.
        loadTrips(strStartTime, strEndTime);
        LogUtil.debug("tv_time_route", "strStartTime=" + strStartTime + "strEndTime=" + strEndTime);
    }

    public void saveOilPrice(double dValue) {
        String macId = AppPreferences.getUserValue(context);
        // Concatenating a double keeps a decimal point, e.g. 7 becomes "7.0" and 6.5 stays "6.5".
        String oilValue = dValue + "";
        SetOilPriceRequest.setOilPrice(context, false, macId, oilValue, new SetSuccessCallback(this));
    }

    public void loadHomeData(String macId) {
        HomeDataRequest.getHomeData(context, macId, new HomeDataCallback(this));
    }

    public void loadTrips(String strStartTime, String strEndTime) {
        // Routes are cleared before the request, so an empty reply leaves the view empty rather
        // than showing the previous range.
        settings.clearRoutes();
        String macId = AppPreferences.getUserValue(context);
        LogUtil.debug("getTripList", "macId=" + macId);
        StrokeApi.getStroke(context, false, macId, strStartTime, strEndTime, new RouteCallback(this));
    }

}
