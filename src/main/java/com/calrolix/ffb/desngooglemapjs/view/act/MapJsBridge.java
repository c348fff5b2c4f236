/*
 * Methods the map page calls through the interface named android: selecting a car by macid and
 * showing its address, opening the car location screen, and starting refresh once the map reports
 * it has loaded.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.content.ComponentName;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.example.ZhongxingLib.entity.CarInfo;

/**
 * javascript调用的接口
 * */
class MapJsBridge {
	final GoogleMapJSMarkersAct activity;

	MapJsBridge(GoogleMapJSMarkersAct act) {
		this.activity = act;
	}

	@JavascriptInterface
	public String HtmlcallJava(String macid) {
		CarInfo car = activity.presenter.selectCar(macid);
		// An unknown macid yields null, and the page gets an empty string while addrView stays
		// unchanged.
		if (car == null) {
			return "";
		}
		activity.locateAddress(car.getLat(), car.getLng(), activity.addrView);
		return "";
	}

	@JavascriptInterface
	public <T> String HtmlcallJava2(T param1, int param2) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(activity.hostContext
				.getPackageName(), activity.hostContext.getPackageName()
				+ ".view.act.CarLocAct"));
		intent.putExtra("chooseFlag", param2);
		activity.startActivity(intent);
		return (String) param1;
	}

	@JavascriptInterface
	public void returnAddr(String macid) {
		activity.runOnUiThread(new BridgeNoopRunnable(this));
	}

	@JavascriptInterface
	public String returnInitMapComplete() {
		activity.presenter.startRefresh();
		return "";
	}
}
