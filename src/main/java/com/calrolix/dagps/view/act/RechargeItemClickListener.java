/*
 * Item click handler for the recharge fee list. It takes the fee at the tapped position from the
 * adapter and makes it the adapter's selected fee.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.AdapterView;

import com.example.ZhongxingLib.entity.common.PlatFormUtilizationFee;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeAct activity;

    RechargeItemClickListener(RechargeAct act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlatFormUtilizationFee data = (PlatFormUtilizationFee) activity.feeAdapter.getItem(position);
        activity.feeAdapter.setSelectedFee(data);
    }
}
