/*
 * Runs setup once, when the playback page first reports 100 percent progress. It starts phone
 * location updates and then a track query. With a date in the intent, it builds the query range
 * and has PlaybackSeekHandler run it two seconds later on the main looper; without one, it opens
 * the presenter's quick query dialog.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calrolix.ffb.baseacitylib.view.view.ProgressWebView;
import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;

/**
 * 页面加载监听
 * */
class PlaybackPageLoadListener implements ProgressWebView.ProgressListener {
	final String date;
	final String timeRange;
	final PlayBackGoogleJsAty activity;
	final Route.RouteData routeData;

	PlaybackPageLoadListener(PlayBackGoogleJsAty owner, String date,
			String timeRange, Route.RouteData routeData) {
		this.activity = owner;
		this.date = date;
		this.timeRange = timeRange;
		this.routeData = routeData;
	}

	@Override
	public void onProgress(WebView webView, int progressing) {
		if (progressing == 100
				&& activity.firstPageLoad) {
			// Cleared at once, so later loads that reach 100 do not repeat the setup.
			activity.firstPageLoad = false;
			// 开启定位
			GpsManager.getInstance(
					activity)
					.startListener()
					.startLocationService(
							activity
									.getApplicationContext())
					.listen(activity, activity);

			if (!TextUtils.isEmpty(date)) {
				// Example: date D and range "A - B" give start "D A" and end "D B"; timeRange must
				// contain a hyphen, or index 1 throws.
				String stime = date + " "
						+ timeRange.split("-")[0].trim();
				String etime = date + " "
						+ timeRange.split("-")[1].trim();
				long sT = DateUtils2.getInstance()
						.parseDateTime(stime);
				long eT = DateUtils2.getInstance()
						.parseDateTime(etime);
				// A trip from the route list carries its exact start and end times.
				if (routeData != null) {
					sT = routeData.BeginTime;
					eT = routeData.EndTime;
				}
				LogUtil.info("vivi", "sT-" + sT);
				LogUtil.info("vivi", "eT-" + eT);
				PlaybackSeekHandler plb = new PlaybackSeekHandler(
						this, Looper.getMainLooper(),
						sT, eT);
				// The query runs on the main thread two seconds after setup.
				plb.sendEmptyMessageDelayed(0, 2000);

			} else {
				activity.trackPresenter.showQuickDialog();
			}
		}
	}
}
