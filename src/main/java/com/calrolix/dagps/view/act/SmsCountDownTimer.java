package com.calrolix.dagps.view.act;

import android.os.CountDownTimer;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

/**
 * Countdown before a verification code can be requested again. The button stays disabled while
 * ticking and gets its normal style back on finish.
 */
class SmsCountDownTimer extends CountDownTimer{
    VerificationSmsAct activity;
    /**
     * @param millisInFuture    The number of millis in the future from the call
     * to {@link #start()} until the countdown is done and {@link #onFinish()}
     * is called.
     * @param countDownInterval The interval along the way to receive
     * {@link #onTick(long)} callbacks.
     */
    SmsCountDownTimer(VerificationSmsAct activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    public void disableButton() {
        activity.verificationCodeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        // Runs once when the countdown ends, re-enabling the button for another request.
        activity.verificationCodeButton.setEnabled(true);
        activity.verificationCodeButton.setText(R.string.str_repeat_send);
        activity.verificationCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_login_btn));
    }

    @Override
    public void onTick(long l) {
        // Disabling on every tick keeps the button off for the whole countdown, even if something
        // re-enables it.
        disableButton();
        // l is the milliseconds left, and dividing by 1000 truncates. For example, 59999 ms shows
        // 59.
        activity.verificationCodeButton.setText(activity.getString(2131690614) + "(" + l/1000 + ")");
        activity.verificationCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_verification_code_btn));
        LogUtil.log("onTick", l/1000 + "秒后重新获取");
    }
}
