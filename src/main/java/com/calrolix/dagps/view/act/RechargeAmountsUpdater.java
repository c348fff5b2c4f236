/*
 * Writes three recharge amounts from the list onto the three radio buttons and preselects the
 * first as the amount to pay.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;

import java.util.List;

class RechargeAmountsUpdater implements Runnable {
    final RechargeBySMSAct activity;
    final List amounts;

    RechargeAmountsUpdater(RechargeBySMSAct rechargeBySMSAct, List list) {
        activity = rechargeBySMSAct;
        amounts = list;
    }

    @Override
    public void run() {
        // The list needs at least three entries; a shorter list makes get throw
        // IndexOutOfBoundsException.
        activity.firstRadio.setText(String.format(activity.getString(R.string.str_yuan_recharge), amounts.get(0)));
        activity.secondRadio.setText(String.format(activity.getString(R.string.str_yuan_recharge), amounts.get(1)));
        activity.thirdRadio.setText(String.format(activity.getString(R.string.str_yuan_recharge), amounts.get(2)));
        // selectedNumber takes the first button's formatted label, not the raw amount.
        activity.selectedNumber = activity.firstRadio.getText().toString().trim();
        activity.numberText.setText(String.format(activity.getString(R.string.str_pay_money), activity.selectedNumber));
    }
}
