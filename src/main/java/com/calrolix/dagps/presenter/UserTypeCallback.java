/*
 * Bridges ConfigLoader to a UserTypeBaseController: the reply list is cast and converted with
 * convertUserTypes before onUserTypes, and errors are shown directly with ToastUtil rather than
 * through showMessage.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.config.ConfigLoader;
import com.example.ZhongxingLib.entity.UserTypeConfig;

import java.util.HashMap;
import java.util.List;

class UserTypeCallback implements ConfigLoader.Listener {
    final UserTypeBaseController owner;

    UserTypeCallback(UserTypeBaseController userTypeBaseController) {
        this.owner = userTypeBaseController;
    }

    @Override
    public void onList(List<?> datas) {
        // Runs on every reply, so an empty list reaches onUserTypes as an empty list.
        this.owner.onUserTypes(UserTypeBaseController.convertUserTypes((List<HashMap<String, UserTypeConfig>>) datas));
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        ToastUtil.show(this.owner.context24, msg);
    }
}
