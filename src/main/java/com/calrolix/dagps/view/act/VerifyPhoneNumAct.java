/*
 * Lets the user enter a new phone number and an SMS code for the alarm type given in the "type"
 * extra, while RegisterRequest does the requests. The activity passes itself to the presenter and
 * overrides getPhoneNumber, getSmsCode, startCountDown and onPhoneNumberChanged for it. The
 * countdown timer is created in initView, started only through startCountDown, and cancelled in
 * onDestroy.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.AddressView;
import com.calrolix.dagps.callback2.RefreshView;
import com.calrolix.dagps.presenter.RegisterRequest;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

/**
 * Changes the phone number for one alarm type. The result is returned to the caller through
 * onPhoneNumberChanged.
 */
public class VerifyPhoneNumAct extends BaseActMotionFinish implements AddressView, View.OnClickListener, RefreshView {

    EditText phoneNumEdit;
    private EditText codeEdit;
    private Button registerButton;
    Button verificationCodeButton;

    private CountDownTimer countDownTimer;
    /**
     * oldPhoneNum holds the tvPhoneNum extra, which is the number shown on the calling screen.
     * phoneType holds the type extra, which is echoed back in the result.
     */
    String oldPhoneNum = "";
    String phoneType = "";

    RegisterRequest phonePresenter;

    @Override
    public void onTitleBarClick(int state) {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_verify_phone_num);
        phonePresenter = new RegisterRequest(this, this, this);
    }

    public void createCountDownTimer() {
        // VerifyCountDownTimer is given 60000 ms in total with 1000 ms steps. It is only created
        // here, and startCountDown starts it.
        countDownTimer = new VerifyCountDownTimer(this, 60000, 1000);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.str_change_phone_num));
        oldPhoneNum = getIntent().getStringExtra("tvPhoneNum");
        phoneType = getIntent().getStringExtra("type");
        phoneNumEdit = (EditText) findViewById(R.id.et_phone_num);
        codeEdit = (EditText) findViewById(R.id.et_verification_code);
        registerButton = (Button) findViewById(R.id.btn_register);
        verificationCodeButton = (Button) findViewById(R.id.btn_verification_code);

        // The register button is relabelled with the send string. Its click submits the number
        // change.
        registerButton.setText(R.string.str_send);

        createCountDownTimer();

        codeEdit.setOnEditorActionListener(new VerifyPhoneEditorActionListener(this));

    }

    @Override
    public void initListener() {
        registerButton.setOnClickListener(this);
        verificationCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // Compares the trimmed input with the extra as received. An equal number only
                // shows a toast and submits nothing. If the caller sent no tvPhoneNum extra,
                // oldPhoneNum is null, equals returns false, and the request is submitted.
                if (phoneNumEdit.getText().toString().trim().equals(oldPhoneNum)) {
                    ToastUtil.show(this, this.getString(R.string.the_phone_number_you_want_to_modify_is_the_same_as_the_current_phone_number));
                }else{
                    phonePresenter.validateAndSubmit(phoneType);
                }

                break;
            case R.id.btn_verification_code: //验证码
                // A blank number stops here with a long toast. Only a non-empty trimmed number
                // reaches sendVerificationCode.
                if (TextUtils.isEmpty(phoneNumEdit.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.reg_phonenil), Toast.LENGTH_LONG).show();
                    return;
                }
                phonePresenter.sendVerificationCode(phoneNumEdit.getText().toString().trim());

                break;


        }
    }

    @Override
    protected void onDestroy() {
        // Needs the timer from initView. Cancelling stops any further ticks from reaching the
        // destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }


    /**
     * 返回新地址和验证码
     */
    @Override
    public String getPhoneNumber() {
        // Both getters trim surrounding whitespace, so " 5551234 " is handed over as "5551234".
        return phoneNumEdit.getText().toString().trim();
    }

    @Override
    public String getSmsCode() {
        return codeEdit.getText().toString().trim();
    }

    /**
     * 启动计时器
     */
    @Override
    public void startCountDown() {
        countDownTimer.start();
    }

    @Override
    public void onPhoneNumberChanged() {
        // Sends back the alarm type with RESULT_OK, which UserNotifyAlarmInfoAct uses to reload
        // that type's info, and then closes this screen.
        Intent intent = new Intent();
        intent.putExtra("type",phoneType);
        setResult(RESULT_OK,intent);
        finish();
    }
}
