/*
 * Opens RechargeAct for the device id fixed at construction, passed under "strMacId", and then
 * closes the menu's recharge dialog.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;

/**
 * 充值点击事件
 */
class RechargeClickListener implements View.OnClickListener{
    final MainMenuAct menuAct;
    final String macId;

    RechargeClickListener(MainMenuAct mainMenuAct, String macId) {
        menuAct = mainMenuAct;
        this.macId = macId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(menuAct, RechargeAct.class);
        intent.putExtra("strMacId", macId);

        menuAct.startActivity(intent);
        // The dialog is dismissed only after the recharge screen has been requested.
        menuAct.rechargeDialog.dismiss();
    }
}
