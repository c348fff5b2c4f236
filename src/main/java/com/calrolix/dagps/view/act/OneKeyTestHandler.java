/*
 * Runs the one-key test screen's animation on the main thread through the state fields of
 * OneKeyTestAct. Message 1 steps the progress from lastState up to 100, then shows the result and
 * score. Message 2 cycles through the test item texts, message 3 reloads markers, and message 4
 * advances the checking row of the expand adapter. Each message reschedules itself through
 * activity.uiHandler until its own stop condition is met.
 */
package com.calrolix.dagps.view.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.ClickableTextBuilder;
import com.calrolix.ffb.basemapdesn.utils.DirectionHelper;

class OneKeyTestHandler extends Handler {

	final OneKeyTestAct activity;

	OneKeyTestHandler(OneKeyTestAct act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			case 1:
				// Ticks every 150 ms up to and including 100. Starting from 0 that takes 101
				// ticks, about 15 s, which is the same span that the step delay below divides.
				if (activity.lastState <= 100) {
					activity.progressView.setProgress(activity.lastState);
					activity.progressText.setText(activity.lastState + "%");

					activity.uiHandler.sendEmptyMessageDelayed(1, 150);
					// Starts the message 4 chain once, on the first tick with a nonzero tickCount.
					// With tickCount 7 the delay is 2142 + 6 = 2148 ms. The zero check keeps the
					// division valid.
					if (activity.tickCount != 0 && activity.firstRun) {
						activity.firstRun = false;
						activity.uiHandler.sendEmptyMessageDelayed(
								4,
								15000
										/ activity.tickCount
										+ (15000 % activity.tickCount));
					}
					activity.lastState ++;
				} else  {
					activity.testingImage.setVisibility(View.GONE);
					activity.showingWarning = false;
					if (!activity.isTesting) {//测试完成
						activity.reDetectionIcon.setText(activity.getResources().getString(R.string.car_jiancewancheng));
						activity.detectionLayout.setVisibility(View.GONE);
						activity.reDetectionLayout.setVisibility(View.VISIBLE);
						activity.reDetectionIcon.setEnabled(true);
						activity.reDetectionButton.setEnabled(true);
					}
					activity.testingImage.setVisibility(View.GONE);
					// An empty lastMessage skips the score display. Otherwise the score is shown
					// between a label and a unit, with the score in a larger blue font.
					if (!activity.lastMessage.equals("")) {
						activity.testingProjectText.setVisibility(View.GONE);
						ClickableTextBuilder builder = new ClickableTextBuilder(activity);
						builder.addSegment("   "+activity.getString(R.string.str_health_num), 18, 0xaa444444);
						builder.addSegment(activity.lastMessage, 22, 0xff47a0eb);
						builder.addSegment(DirectionHelper.getResourceString(activity, R.string.home_fen), 18, 0xaa444444);
						builder.applyTo(activity.testingInfoText);

						// Truncates the score, so "89.6" becomes 89 and falls in the orange band.
						// The bands are: 90 and above use the resource color, 60 to 89 use orange,
						// and below 60 use red.
						int score = (int) Double.parseDouble(activity.lastMessage);
						if (score >= 90) {
							activity.historyLayout
									.setBackgroundColor(activity.getResources().getColor(
											R.color.tilte_register_act));
							activity.reDetectionLayout
									.setBackgroundColor(activity.getResources().getColor(
											R.color.tilte_register_act));
							activity.detectionLayout
									.setBackgroundColor(activity.getResources().getColor(
											R.color.tilte_register_act));
						}
						if (score >= 60 && score < 90) {
							activity.historyLayout.setBackgroundColor(0xffee7f2b);
							activity.reDetectionLayout.setBackgroundColor(0xffee7f2b);
							activity.detectionLayout.setBackgroundColor(0xffee7f2b);
						}
						if (score < 60) {
							activity.historyLayout.setBackgroundColor(0xffff0000);
							activity.reDetectionLayout.setBackgroundColor(0xffff0000);
							activity.detectionLayout.setBackgroundColor(0xffff0000);
						}
					}
					if (activity.obsDataList != null) {
						activity.obsDataList.size();
					}
					activity.gotoRepairText.setVisibility(View.GONE);
					if (activity.expandAdapter != null) {
						// Sets the checking index one past tickCount.
						activity.expandAdapter.setCheckingIndex(activity.tickCount + 1);
					}
				}
				break;
			case 2:
				// Shows testItems[delayTicks] every 10 ms and wraps to 0 at the end, so three
				// items cycle 0, 1, 2, 0 and so on. It stops once lastState reaches 100.
				if (activity.testItems != null && activity.delayTicks < activity.testItems.size()
						&& activity.lastState < 100) {
					activity.testingProjectText.setVisibility(View.VISIBLE);
					activity.testingInfoText.setText((CharSequence) activity.testItems.get(activity.delayTicks));
					activity.delayTicks++;
					if (activity.delayTicks >= activity.testItems.size()) {
						activity.delayTicks = 0;
					}
					activity.uiHandler.sendEmptyMessageDelayed(2, 10);
				}
				break;
			case 3:
				// Reloads markers and repeats every 10 s. This case has no stop condition.
				activity.testPresenter.loadMarkers(1);
				activity.uiHandler.sendEmptyMessageDelayed(3, 10000);
				break;
			case 4:
				// Marks stepIndex, then advances it while stepIndex is at most tickCount. Starting
				// from 0 with tickCount 7, it marks indexes 0 to 7, one every 2148 ms.
				if (activity.expandAdapter != null) {
					activity.expandAdapter.setCheckingIndex(activity.stepIndex);
					activity.stepIndex++;
					if (activity.stepIndex <= activity.tickCount) {
						activity.uiHandler.sendEmptyMessageDelayed(
								4,
								15000 / activity.tickCount
										+ (15000 % activity.tickCount));
					}
				}
				break;
		}
	}

}
