/*
 * Copies the stop, LBS, track and Wi-Fi maps from the presenter into the playback screen and draws
 * them on the map page. Stop markers are always sent, LBS and Wi-Fi points only while the LBS box
 * is checked, and the track line only when it has points. Each goes to a page function as Gson
 * JSON.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.view.View;

import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;

import java.util.TreeMap;

/**
 * 更新Map标记及轨迹
 * */
class PlaybackMarkerUpdateRunnable implements Runnable {
	final TreeMap[] maps;
	final PlayBackGoogleJsAty activity;

	PlaybackMarkerUpdateRunnable(PlayBackGoogleJsAty act, TreeMap[] maps) {
		this.activity = act;
		this.maps = maps;
	}

	@Override
	public void run() {
		TreeMap<String, TreeMap> markerMap = new TreeMap<>();
		TreeMap<String, CarInfo> stopMap = new TreeMap<>();
		TreeMap<String, CarInfo> lbsMap = new TreeMap<>();
		TreeMap<String, CarInfo> trackMap = new TreeMap<>();
		TreeMap<String, CarInfo> wifiMap = new TreeMap<>();

		// maps must hold at least four entries in the order stop, LBS, track, Wi-Fi; a shorter
		// array throws here.
		stopMap.putAll(maps[0]);
		lbsMap.putAll(maps[1]);
		trackMap.putAll(maps[2]);
		wifiMap.putAll(maps[3]);

		int hisCount = trackMap.size();

		// When all four are empty, the screen's stored maps and the page stay as they were.
		if (lbsMap.size() == 0 && stopMap.size() == 0 && wifiMap.size() == 0
				&& hisCount == 0) {
			return;
		}
		// Without track points the LBS box is checked, so the LBS and Wi-Fi points below are sent.
		if (hisCount == 0) {
			activity.lbsCheckBox.setChecked(true);
		}

		if (stopMap.size() != 0) {
			activity.pointCheckBox.setChecked(true);
			activity.pointCheckBox.setVisibility(View.VISIBLE);
		}
		activity.stopMap.clear();
		activity.lbsMap.clear();
		activity.trackMap.clear();
		activity.wifiMap.clear();
		activity.stopMap.putAll(stopMap);
		activity.lbsMap.putAll(lbsMap);
		activity.trackMap.putAll(trackMap);
		activity.wifiMap.putAll(wifiMap);
		markerMap.put("im_stop", stopMap);
		if (activity.lbsCheckBox.isChecked()) {
			markerMap.put("ic_lbs", lbsMap);
			markerMap.put("ic_wifi", wifiMap);
		} else {
			markerMap.put("ic_lbs", new TreeMap<String, CarInfo>());
			markerMap.put("ic_wifi", new TreeMap<String, CarInfo>());
		}
		Gson gson = new Gson();
		String markerJson = gson.toJson(markerMap);

		activity.playbackWebView.loadUrl("javascript:"
				+ "addMarkerTypes(" + markerJson + ")");

		// Playback restarts at position 0 for the new data.
		activity.playIndex = 0;
		if (hisCount != 0) {
			String hisJson = gson.toJson(trackMap);
			activity.playbackWebView.loadUrl("javascript:"
					+ "drawlines(" + hisJson + ")");
		}
	}
}
