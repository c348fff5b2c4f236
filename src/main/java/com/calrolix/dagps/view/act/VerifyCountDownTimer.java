/*
 * Countdown for the verification-code button. Each tick disables the button and shows the
 * remaining whole seconds on the countdown background. When the countdown finishes, the button is
 * enabled again with the get-code label and the login-button background.
 */
package com.calrolix.dagps.view.act;

import android.os.CountDownTimer;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

class VerifyCountDownTimer extends CountDownTimer {
    final VerifyPhoneNumAct activity;

    VerifyCountDownTimer(VerifyPhoneNumAct act, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = act;
    }
    public void disableButton(){
        activity.verificationCodeButton.setEnabled(false);
    }
    @Override
    public void onFinish() {
        activity.verificationCodeButton.setEnabled(true);
        activity.verificationCodeButton.setText(activity.getString(R.string.str_get_verify));
        activity.verificationCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_login_btn));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled on every tick, so it cannot be pressed again until onFinish.
        disableButton();
        // Integer division drops the fraction, so 59800 ms shows 59.
        activity.verificationCodeButton.setText(millisUntilFinished / 1000 + activity.getString(R.string.str_seconds_to_get_verify));
        activity.verificationCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_verification_code_btn));
        LogUtil.log("onTick", millisUntilFinished/1000 + activity.getString(R.string.str_seconds_to_get_verify));

    }
}
