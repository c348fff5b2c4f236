/*
 * Fills the login form from a saved user picked in the history popup: it replaces the name and
 * password text, shows the service name, applies the login type, copies the user's service
 * settings into the static AppConfig fields, then closes the popup.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.desnnetlib.entity.User;

class LoginHistoryItemClick implements AdapterView.OnItemClickListener {
    final LoginAct activity;
    final PopupWindow popup;

    LoginHistoryItemClick(LoginAct loginAct, PopupWindow popupWindow) {
        activity = loginAct;
        popup = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = activity.userListAdapter.getItem(position);

        // Clearing and then appending replaces the text inside the existing Editable instead of
        // setting a new one.
        activity.userNameEdit.getText().clear();
        activity.passwordEdit.getText().clear();
        activity.userNameEdit.append(user.getUserName());
        activity.passwordEdit.append(user.getPsw());
        activity.serviceListView.setText(user.getServiceName());
        activity.updateLoginType(user.getLoginType());
        AppConfig.appName = user.getServiceName();
        AppConfig.appCode = user.getServerPrefix();
        AppConfig.baseUrl = user.getServiceUrl();
        AppConfig.edition = user.getLoginType();

        popup.dismiss();
    }
}
