/*
 * Drives changing the notification phone number. sendVerificationCode asks for an SMS code, and
 * SendCallback then starts the view's countdown. validateAndSubmit checks the form, and
 * submitWithCode sends the change, with ChargeCallback reporting the result. Both callbacks read
 * context40, view and store from this object.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.AddressView;
import com.calrolix.dagps.callback2.RefreshView;
import com.example.ZhongxingLib.carcloud.ModifyNotifyNumberApi;
import com.example.ZhongxingLib.carcloud.VerificationCodeRequest;

public class RegisterRequest
        extends MessagePresenter {
    /**
     * Receives startCountDown from SendCallback once a code request succeeds.
     */
    final RefreshView store;

    final Context context40;
    final AddressView view;

    public RegisterRequest(Context ctx,
                           AddressView form,
                           RefreshView l) {
        this.context40 = ctx;
        this.view = form;
        this.store = l;
    }

    public void sendVerificationCode(String tel) {
        // The fixed "xyDAGPS" string is sent with the number, and the reply goes to SendCallback.
        VerificationCodeRequest.sendVerificationCode(context40,"xyDAGPS",tel,new SendCallback(this));
    }

    /**
     * An empty phone number or code shows a prompt and returns without sending anything. The phone
     * is checked first, so only one prompt appears.
     */
    public void validateAndSubmit(String code) {
        String tel = view.getPhoneNumber();
        String smsCode = view.getSmsCode();

        if (TextUtils.isEmpty(tel)) {

            showMessage(context40,context40.getString(R.string.reg_tel));
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            showMessage(context40,context40.getString(R.string.str_verify_is_empty));
            return;
        }
        // Arguments bind by position: tel lands in the parameter named remarks, smsCode in
        // verificationCode, and code in phone.
        submitWithCode(tel, smsCode, code);

    }

    public void submitWithCode( String remarks, String verificationCode, String phone) {
        ModifyNotifyNumberApi.modifyNotifyNumber(context40, remarks, verificationCode, phone,
                new ChargeCallback(this));
    }

}
