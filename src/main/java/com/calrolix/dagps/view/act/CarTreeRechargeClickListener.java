/*
 * Click handler for the recharge button. It opens the recharge screen with the device id given at
 * construction under the extra "strMacId", then finishes the tree page and dismisses its dialog.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;

// 树形控件底部充值点击跳转充值页面
class CarTreeRechargeClickListener implements View.OnClickListener {

    final CarTreeListAct activity;
    final String macId;

    CarTreeRechargeClickListener(CarTreeListAct activity, String macId) {
        this.activity = activity;
        this.macId = macId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RechargeAct.class);
        intent.putExtra("strMacId", macId);
        activity.startActivity(intent);
        activity.finish();
        activity.rechargeDialog.dismiss();
    }
}
