/*
 * Applies the login type picked from the service popup: it shows the display name, stores
 * loginType in AppConfig.edition, passes that value to updateLoginType and dismisses the
 * activity's loginTypePopup.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.util.AppConfig;

class LoginServerItemClick implements AdapterView.OnItemClickListener {
    final LoginAct activity;
    final LoginAct.ServiceSelectAdapter adapter;

    LoginServerItemClick(LoginAct loginAct, LoginAct.ServiceSelectAdapter serviceSelectAdapter) {
        activity = loginAct;
        adapter = serviceSelectAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LoginAct.LoginTypeItem item = adapter.getItem(position);
        activity.loginTypeView.setText(item.displayName);
        // AppConfig.edition must be set first because updateLoginType is given that field.
        AppConfig.edition = item.loginType;
        activity.updateLoginType(AppConfig.edition);
        activity.loginTypePopup.dismiss();
    }
}
