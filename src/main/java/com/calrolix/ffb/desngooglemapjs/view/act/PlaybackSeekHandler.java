/*
 * A main-looper Handler that, when its message arrives, asks the track presenter for the start and
 * end times fixed at construction. Removing message 0 first drops any duplicate still queued, so
 * one send leads to one query.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 设置时间范围并自动查询回调
 * */
class PlaybackSeekHandler extends Handler {
	final PlaybackPageLoadListener owner;
	final long startTime;
	final long endTime;

	PlaybackSeekHandler(PlaybackPageLoadListener owner, Looper main,
			long startTime, long endTime) {
		super(main);
		this.owner = owner;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		removeMessages(0);
		owner.activity.trackPresenter.queryRange(startTime, endTime);
	}
}
