/*
 * Watches panorama loading for the panorama screen. It logs start, end and error events. After a
 * load, it fills the address label if the label is still blank. On error, it shows a toast and
 * closes the activity. The remaining callbacks take no action.
 */
package com.example.BaiduMap;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.calrolix.ffb.basemapdesn.utils.AddressLoader;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

class PanoramaLoadListener implements PanoramaViewListener {
	final PanoDemoMain owner;

	PanoramaLoadListener(PanoDemoMain panoDemoMain) {
		owner = panoDemoMain;
	}

	@Override
	public void onCustomMarkerClick(String s) {
	}

	@Override
	public void onDescriptionLoadEnd(String s) {
	}

	@Override
	public void onLoadPanoramaEnd(String s) {
		LogUtil.log("BaiduPanoSDKDemo", (new StringBuilder())
				.append("onLoadPanoramaEnd : ").append(s).toString());
		String s1 = owner.addressView.getText().toString().trim();
		// Text already in the label, after trimming, is kept, so only a blank label triggers an
		// address lookup.
		if (!TextUtils.isEmpty(s1)) {
			return;
		} else {
			Intent intent = owner.getIntent();
			if (intent == null) {
				return;
			}
			// Coordinates come from the launching intent. A missing extra defaults to 0.0, so the
			// lookup would then use latitude 0 and longitude 0.
			double d = intent.getDoubleExtra("lat", 0.0D);
			double d1 = intent.getDoubleExtra("lng", 0.0D);
			AddressLoader.loadAddressText(owner.getApplicationContext(), d, d1,
					owner.addressView);
			return;
		}
	}

	@Override
	public void onLoadPanoramaBegin() {
		LogUtil.log("BaiduPanoSDKDemo", "onLoadPanoramaStart...");
	}

	@Override
	public void onLoadPanoramaError(String s) {
		LogUtil.log("BaiduPanoSDKDemo", (new StringBuilder())
				.append("onLoadPanoramaError : ").append(s).toString());
		// The toast is posted with runOnUiThread, and the activity is finished right after without
		// waiting for the toast.
		owner.runOnUiThread(new HereToastRunnable(this));
		owner.finish();
	}

	@Override
	public void onMessage(String s, int i) {
	}

	@Override
	public void onMoveEnd() {
	}

	@Override
	public void onMoveStart() {
	}
}
