/*
 * Network listener tied to a SystemSettingAct; it overrides both its list callback and its error
 * callback so they leave the activity untouched.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;

import java.util.List;

class SystemSettingNetCallback extends DataListenerAdapter {
    final SystemSettingAct act;

    SystemSettingNetCallback(SystemSettingAct act) {
        this.act = act;
    }

    @Override
    public void onList(List resList) {
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
    }
}
