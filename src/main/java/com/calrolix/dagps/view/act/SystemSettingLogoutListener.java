package com.calrolix.dagps.view.act;

import android.content.DialogInterface;
import android.content.Intent;

import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.DXSocketLib.SocketManager;

class SystemSettingLogoutListener implements DialogInterface.OnClickListener {
    final SystemSettingAct act;

    SystemSettingLogoutListener(SystemSettingAct act) {
        this.act = act;
    }

    /**
     * Logout sequence: drop the socket, set the logout flag, send LoginOut, open LoginAct with
     * CLEAR_TOP, finish every other activity, then clear the CarTreeListAct cache.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent1 = new Intent();

        SocketManager.getInstance().disconnect(act);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LoginUtils.setLogoutFlag(act, true);
        act.logout();
        act.openActivity(act, LoginAct.class, intent1);
        act.exitPage();
        act.activityHelper.popUntil(LoginAct.class);
        CarTreeListAct.clearCache();
    }
}
