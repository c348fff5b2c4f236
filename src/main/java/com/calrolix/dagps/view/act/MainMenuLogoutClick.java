/*
 * Logs out from the main menu: it disconnects the socket, sets the logout flag, calls the
 * activity's logout, pops the activity stack back to LoginAct, clears the CarTreeListAct cache and
 * starts LoginAct with CLEAR_TOP.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;

import com.example.DXSocketLib.SocketManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;

class MainMenuLogoutClick implements View.OnClickListener {
    final MainMenuAct activity;

    MainMenuLogoutClick(MainMenuAct mainMenuAct) {
        activity = mainMenuAct;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginAct.class);
        SocketManager.getInstance().disconnect(activity.getApplicationContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LoginUtils.setLogoutFlag(activity, true);
        activity.logout();
        activity.activityHelper2.popUntil(LoginAct.class);
        CarTreeListAct.clearCache();
        activity.startActivity(intent);
    }
}
