/*
 * Click listener whose only job is to dismiss the activity's recharge dialog without recharging.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

// 关闭充值弹窗
class CarTreeClickListener implements View.OnClickListener {

    final CarTreeListAct activity;

    CarTreeClickListener(CarTreeListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rechargeDialog.dismiss();
    }
}
