/*
 * Collects registration fields and hands the work to RegisterPresenter. The service row click is
 * passed to the presenter's show2, which can write back through setServiceName. The register
 * button calls submit. On success, onRegistered returns the service, phone and password to the
 * caller as an OK result and closes.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ProfileView;
import com.calrolix.dagps.presenter.RegisterPresenter;

/**
 * The registration form. The presenter reads the fields through ProfileView getters.
 */
public class RegisterAct extends BaseAct implements View.OnClickListener, ProfileView {
    private TextView serviceText;
    private RegisterPresenter registerPresenter;
    private Button registerButton;
    private EditText carNumInput;
    private EditText pswInput, confirmPswInput;
    private EditText phoneInput;
    private EditText deviceIdInput;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_user_register1);
        // The presenter gets this activity as both its context and its ProfileView.
        registerPresenter = new RegisterPresenter(this, this);
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(getString(R.string.log_userreg));
        serviceText = (TextView) findViewById(R.id.tv_select_service_register);
        registerButton = (Button) findViewById(R.id.btn_register);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        deviceIdInput = (EditText) findViewById(R.id.et_device_id);
        carNumInput = (EditText) findViewById(R.id.et_car_num);
        pswInput = (EditText) findViewById(R.id.et_psw);
        confirmPswInput = (EditText) findViewById(R.id.et_que_ren_psw);
    }

    @Override
    public void bindListeners() {
        serviceText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == serviceText) {
            // The service TextView itself is passed, so the presenter has the view the choice is
            // shown in.
            registerPresenter.show2(serviceText);
        } else if (v == registerButton) {
            registerPresenter.submit();
        }
    }

    @Override
    public String getPhone() {
        // All getters trim surrounding spaces, so " 138 " is read as "138", and a field of only
        // spaces reads as "".
        return phoneInput.getText().toString().trim();
    }

    @Override
    public String getDeviceNumber() {
        return deviceIdInput.getText().toString().trim();
    }

    @Override
    public String getCarNumber() {
        return carNumInput.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return pswInput.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return confirmPswInput.getText().toString().trim();
    }

    @Override
    public void setServiceName(String serviceName) {
        // The service name shown here is what onRegistered later returns as "serviceType".
        serviceText.setText(serviceName);
    }

    @Override
    public void onRegistered() {
        Intent intent = new Intent(this, LoginAct.class);
        // The phone number is returned under "userName", and all three values are trimmed as the
        // getters do.
        intent.putExtra("serviceType", serviceText.getText().toString().trim());
        intent.putExtra("userName", phoneInput.getText().toString().trim());
        intent.putExtra("psw", pswInput.getText().toString().trim());
        // The result reaches whichever activity started this one for a result; then finish closes
        // the form.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onProgress(int position) {
    }

}
