/*
 * Runs the registration form: the inherited services popup picks the server URL, and submit
 * validates the form, builds a Registers and sends it, with RegisterCallback reporting back.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ProfileView;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.gpsconfig.RegisterRequest;
import com.example.ZhongxingLib.entity.Registers;
import com.example.ZhongxingLib.entity.Services;

public class RegisterPresenter extends ServicesPopup {
    final Context context;
    final ProfileView view;

    public RegisterPresenter(Context context, ProfileView view) {
        this.context = context;
        this.view = view;
        // Must follow the context assignment, since initPopup reaches the context through
        // getContext.
        initPopup();
    }

    @Override
    void onServiceSelected(Services services) {
        // Only the base URL is stored here, unlike the login screen; submit copies whatever
        // AppConfig.baseUrl holds at that moment.
        AppConfig.baseUrl = services.getServerURL();
        view.setServiceName(services.getDescribe_en());
    }

    @Override
    Context getContext() {
        return context;
    }

    public void register(Registers registers) {
        RegisterRequest.register(context, registers, new RegisterCallback(this));
    }

    public void submit() {

        Registers registers = new Registers();

        // Checks run in order phone, device number, car number, password, then confirmation match;
        // only the first failure is shown and nothing is sent.
        if (view.getPhone().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.reg_tel));
            return;
        }

        if (view.getDeviceNumber().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.reg_micid));
            return;
        }

        if (view.getCarNumber().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.reg_carid));
            return;
        }

        if (view.getPassword().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.log_pwd));
            return;
        }

        // The match is exact and case-sensitive, so "abc" against "Abc" is rejected.
        if (!view.getPassword().equals(view.getConfirmPassword())) {
            ToastUtil.show(context, context.getString(R.string.reg_pwdisno1));
            return;
        }

        registers.setUrl(AppConfig.baseUrl);
        // Phone and car number are URL-encoded here, while device id and password are passed as
        // typed.
        registers.setPhone(LoginUtils.urlEncode(view.getPhone()));
        registers.setDeviceId(view.getDeviceNumber());
        registers.setCarNum(LoginUtils.urlEncode(view.getCarNumber()));
        registers.setPwd(view.getPassword());
        register(registers);

    }
}
