/*
 * Keeps selectedNumber and the pay amount text in step with whichever recharge radio button is
 * checked.
 */
package com.calrolix.dagps.view.act;

import android.widget.RadioGroup;

import com.calrolix.dagps.R;

class RechargeChoiceListener implements RadioGroup.OnCheckedChangeListener {
    final RechargeBySMSAct activity;

    RechargeChoiceListener(RechargeBySMSAct rechargeBySMSAct) {
        activity = rechargeBySMSAct;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch copies the trimmed label of the checked button, which is the text
        // RechargeAmountsUpdater formatted, into selectedNumber and shows it through
        // str_pay_money. Other ids change nothing, so the previous choice stays.
        if (checkedId == R.id.rb_first) {
            activity.selectedNumber = activity.firstRadio.getText().toString().trim();
            activity.numberText.setText(String.format(activity.getString(R.string.str_pay_money), activity.selectedNumber));
        } else if (checkedId == R.id.rb_second) {
            activity.selectedNumber = activity.secondRadio.getText().toString().trim();
            activity.numberText.setText(String.format(activity.getString(R.string.str_pay_money), activity.selectedNumber));
        } else if (checkedId == R.id.rb_third) {
            activity.selectedNumber = activity.thirdRadio.getText().toString().trim();
            activity.numberText.setText(String.format(activity.getString(R.string.str_pay_money), activity.selectedNumber));
        }
    }
}
