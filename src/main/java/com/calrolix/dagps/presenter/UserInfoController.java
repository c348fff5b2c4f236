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

    public void loadUserInfo() {
        // The view's getStartTime and getEndTime values are sent as workid and custPwd.
        String workid = this.callback.getStartTime();
        String custPwd = this.callback.getEndTime();
        ModifyEnterprisePwdRequest.modifyEnterprisePwd(this.context32, workid, custPwd, new ResetPasswordCallback(this));
    }

    public void updateUserInfo() {
        // Sends the same two view values. Success and error handling match loadUserInfo.
        ModifyUserPwdRequest.modifyUserPwd(this.context32, this.callback.getStartTime(), this.callback.getEndTime(), new ChangePasswordCallback(this));
    }
}
