/*
 * Phone-number verification screen with a number field and an OK button. Keyboard actions in the
 * field go to PhoneEditorActionListener, and only the OK button is given this activity as its
 * click listener.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrolix.dagps.R;

public class VerificationPhoneAct extends BaseActMotionFinish implements View.OnClickListener {

    private EditText phoneEditText;
    private Button okButton;
    private CountDownTimer countDownTimer;

    @Override
    public void onTitleBarClick(int state) {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_verification_phone);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.str_verification_phone_number));

        phoneEditText = (EditText) findViewById(R.id.et_verification_phone_number);
        okButton = (Button) findViewById(R.id.btn_ok);

        // The editor-action listener receives this activity, so it can work with the screen's
        // fields.
        phoneEditText.setOnEditorActionListener(new PhoneEditorActionListener(this));

    }

    @Override
    public void initListener() {
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:

                break;
            case R.id.btn_verification_code: //验证码

                // An empty or whitespace-only number disables the OK button. A filled field leaves
                // the button's current state as it is.
                if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
                    okButton.setEnabled(false);
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {
        // the timer is never created on this screen
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // super.onDestroy is called after the optional cancel, so the base class's cleanup runs
        // last.
        super.onDestroy();
    }
}
