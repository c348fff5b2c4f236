/*
 * SMS verification screen with a code field, a verification-code button and an OK button. It
 * creates a countdown timer when the views are built and cancels it on destroy. Both buttons use
 * this activity as their click listener, and keyboard actions in the code field go to
 * SmsEditorActionListener.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrolix.dagps.R;

public class VerificationSmsAct extends BaseActMotionFinish implements View.OnClickListener {

    private EditText smsEditText;
    Button verificationCodeButton;
    private Button okButton;
    private CountDownTimer countDownTimer;

    @Override
    public void onTitleBarClick(int state) {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_verification_sms);

    }

    public void createCountDownTimer(){
        // SmsCountDownTimer is given 60000 ms in total with a 1000 ms interval, which is sixty
        // one-second ticks. Nothing in this class starts it.
        countDownTimer = new SmsCountDownTimer(this,60000,1000);
    }
    @Override
    public void initView() {
        setTitleText(getString(R.string.str_sms_verification));

        smsEditText = (EditText) findViewById(R.id.et_verification_sms);
        verificationCodeButton = (Button) findViewById(R.id.btn_verification_code);
        okButton = (Button) findViewById(R.id.btn_ok);

        // Must run in initView, because onDestroy cancels the timer without a null check.
        createCountDownTimer();

        smsEditText.setOnEditorActionListener(new SmsEditorActionListener(this));

    }

    @Override
    public void initListener() {
        okButton.setOnClickListener(this);
        verificationCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                break;
            case R.id.btn_verification_code: //验证码
                // Tapping the code button with an empty or whitespace-only field disables OK. A
                // filled field leaves OK unchanged.
                if (TextUtils.isEmpty(smsEditText.getText().toString().trim())) {
                    okButton.setEnabled(false);
                }

                break;


        }
    }

    @Override
    protected void onDestroy() {
        // Assumes initView has created the timer before the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
