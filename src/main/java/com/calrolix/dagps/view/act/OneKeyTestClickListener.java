/*
 * Click handler for the one-key test screen that writes state straight into OneKeyTestAct's fields
 * before asking its presenter for OBS info. The detection and re-detection buttons run only when
 * act.showIgnition is true, and otherwise show a warning tip. Both reset the shared state, disable
 * their own controls and set isTesting false. The repair and history links set isTesting true
 * instead; OneKeyTestUpdateTask later reads that flag to choose between the animated test path and
 * showing results directly.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.R;

/**
 * 一键检测界面的按钮点击功能
 */
class OneKeyTestClickListener implements View.OnClickListener {
    private final OneKeyTestAct act;

    OneKeyTestClickListener(OneKeyTestAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_detection:
            case R.id.btn_detection:
                // Resets lastState, delayTicks and firstRun to their start values before the load,
                // so a new run starts clean.
                if (act.showIgnition) {
                    act.historyLayout.setBackgroundColor(0xEE3EC627);
                    act.reDetectionLayout.setBackgroundColor(0xEE3EC627);
                    act.detectionLayout.setBackgroundColor(0xEE3EC627);
                    act.lastState = 0;
                    act.delayTicks = 0;
                    act.firstRun = true;
                    // The image and button are both disabled so a repeat tap cannot start a second
                    // load.
                    act.detectionImage.setEnabled(false);
                    act.detectionButton.setEnabled(false);
                    act.detectionButton.setVisibility(View.GONE);
                    act.gotoRepairText.setVisibility(View.GONE);
                    act.testPresenter.loadObsInfo();
                    act.isTesting = false;
                } else {
                    act.showWarningTip();
                }
                break;
            case R.id.img_re_detection:
            case R.id.btn_re_detection:
                if (act.showIgnition) {
                    act.historyLayout.setBackgroundColor(0xEE3EC627);
                    act.reDetectionLayout.setBackgroundColor(0xEE3EC627);
                    act.detectionLayout.setBackgroundColor(0xEE3EC627);
                    act.lastState = 0;
                    act.delayTicks = 0;
                    act.firstRun = true;
                    // Unlike first detection, re-detection also sets showingWarning, hides the
                    // testing image and brings back the detection layout in place of the
                    // re-detection one.
                    act.showingWarning = true;
                    act.testingImage.setVisibility(View.GONE);
                    act.detectionLayout.setVisibility(View.VISIBLE);
                    act.reDetectionLayout.setVisibility(View.GONE);
                    act.detectionButton.setVisibility(View.GONE);
                    act.gotoRepairText.setVisibility(View.GONE);
                    act.reDetectionButton.setEnabled(false);
                    act.reDetectionIcon.setEnabled(false);
                    act.isTesting = false;
                    act.historyLayout.setBackgroundColor(0xEE3EC627);
                    act.testPresenter.loadObsInfo();
                } else {
                    act.showWarningTip();
                }
                break;
            case R.id.tv_goto_wei_xiu:
            case R.id.tv_history_test: {
                act.historyText.setVisibility(View.GONE);
                // true makes OneKeyTestUpdateTask set lastState 101 and send message 1, rather
                // than starting the test animation.
                act.isTesting = true;
                act.testPresenter.loadObsInfo();
                break;
            }
        }
    }
}
