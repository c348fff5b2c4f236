/*
 * Reacts to a saved user being deleted from the history list. If the deleted user's name equals
 * the non-empty name in the form, the form is cleared, the session is logged out and AppConfig
 * returns to its defaults. Deleting the row at position 0 closes the popup.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;
import android.widget.PopupWindow;

import com.calrolix.dagps.R;
import com.calrolix.dagps.adapter.UserListAdapter;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.calrolix.ffb.desnnetlib.entity.User;

class LoginUserSelectListener implements UserListAdapter.OnUserDeleteListener {
    final LoginAct activity;
    final PopupWindow popup;

    LoginUserSelectListener(LoginAct loginAct, PopupWindow popupWindow) {
        activity = loginAct;
        popup = popupWindow;
    }

    @Override
    public void onUserDeleted(User user, int position) {
        final String selectedName = activity.userNameEdit.getText().toString();

        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(user.getUserName())) {
            activity.userNameEdit.getText().clear();
            activity.passwordEdit.getText().clear();
            activity.serviceListView.setText("");
            activity.serviceListView.setHint(activity.getResources().getString(R.string.log_selserver));
            LoginUtils.logout(activity);
            AppConfig.resetDefaults();
            // Runs after resetDefaults, so the form switches to the default edition.
            activity.updateLoginType(AppConfig.edition);
        }

        if (position == 0) {
            popup.dismiss();
        }

    }
}
