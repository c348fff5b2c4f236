/*
 * Presenter for password changes: both methods read the new and old password from the TimeView and
 * send them, new first; enterprise changes go through ResetPasswordCallback and user changes
 * through ChangePasswordCallback, which both call onPasswordChanged on success.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.TimeView;
import com.example.ZhongxingLib.gpsconfig.ModifyEnterprisePwdRequest;
import com.example.ZhongxingLib.gpsconfig.ModifyUserPwdRequest;

public class UserInfoController extends MessagePresenter {

    final Context context32;
    final TimeView callback;

    public UserInfoController(Context context, TimeView callback) {
        this.context32 = context;
        this.callback = callback;
    }

    public void changeEnterprisePassword() {
        // Values are read from the view on each call, not stored on the presenter.
        String newPassword = this.callback.getNewPassword();
        String oldPassword = this.callback.getOldPassword();
        ModifyEnterprisePwdRequest.modifyEnterprisePwd(this.context32, newPassword, oldPassword, new ResetPasswordCallback(this));
    }

    public void changeUserPassword() {
        // Sends the same two view values. Success and error handling match changeEnterprisePassword.
        ModifyUserPwdRequest.modifyUserPwd(this.context32, this.callback.getNewPassword(), this.callback.getOldPassword(), new ChangePasswordCallback(this));
    }
}
