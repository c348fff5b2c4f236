/*
 * Runs the login screen: it prefills fields from the last login, lets the user pick a server
 * through the inherited services popup, validates input and starts a login that LoginCallback
 * finishes. Picking a server writes AppConfig globals that a normal login then reads.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.widget.Toast;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.UserView;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.login.LoginManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.Services;

public class LoginPresenter extends ServicesPopup {
    final Context context;
    UserView view;

    public LoginPresenter(Context context, UserView view) {
        this.context = context;
        this.view = view;
        // initPopup calls getContext, which returns this class's field, so it must run after
        // context is assigned.
        initPopup();

        User lastLogin = LoginUtils.getLastLogin(context);
        // Fields are prefilled only when a last login exists and was marked auto or saved;
        // otherwise the view keeps its defaults.
        if (lastLogin != null && (lastLogin.isAuto() || lastLogin.isSaved())) {
            view.setUserName(lastLogin.getUserName());
            view.setPassword(lastLogin.getPsw());
            view.setServiceName(lastLogin.getServiceName());
            view.setLoginType(lastLogin.getLoginType());
        }
    }

    @Override
    void onServiceSelected(Services services) {
        // These static values outlive this presenter and feed the User built in login.
        AppConfig.appName = services.getDescribe_en();
        AppConfig.appCode = services.getServerPrefix();
        AppConfig.baseUrl = services.getServerURL();
        view.setServiceName(services.getDescribe_en());
    }

    @Override
    Context getContext() {
        return context;
    }

    public void login(boolean istour) {
        // Tour mode uses a fixed account and server, skips the input checks and passes false for
        // the last two flags, where a normal login passes true.
        if (istour) {
            new User(context, "-1", context.getString(R.string.test_count), "<DEMO_PASSWORD>",
                    "http://api.demotrack.example/", "demotrack", "init", "demotrack", "ENTERPRISE", false, false);
        } else {
            // An empty user name is reported before the password is checked, and either one stops
            // before LoginManager.login.
            if (view.getUserName().isEmpty()) {
                Toast.makeText(context, context.getText(R.string.log_usernil), Toast.LENGTH_LONG).show();
                return;
            }
            if (view.getPassword().isEmpty()) {
                Toast.makeText(context, context.getText(R.string.log_pwdnil), Toast.LENGTH_LONG).show();
                return;
            }
            new User(context, "-1", view.getUserName(), view.getPassword(), AppConfig.baseUrl, AppConfig.appName,
                    "init", AppConfig.appCode, AppConfig.edition, true, true);
        }

        LoginManager.login(context, new LoginCallback(this));
    }
}
