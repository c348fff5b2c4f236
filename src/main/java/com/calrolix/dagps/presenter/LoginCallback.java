/*
 * Completes a login for LoginPresenter: errors show the detail message; success takes the first
 * list element as the User, saves its user id, then hands the user to the view.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class LoginCallback extends DataListener.DataListenerAdapter {

    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(NetworkReasonEnums errorType, String detailMsg) {
        presenter.showMessage(presenter.context, detailMsg);
    }

    @Override
    public void onList(List list) {

        User user = (User) list.get(0);
        // Saving before onLoggedIn means code the view triggers already finds the new id through
        // AppPreferences.getSavedId, which AddEquipmentPresenter and QueryPresenter read.
        AppPreferences.saveId(presenter.context, user.getUserId());
        presenter.view.onLoggedIn(user);
    }

}
