/*
 * Maps a payment result code to a localized message and shows it through the recharge presenter.
 * Code 0 means success, -1 failure, -2 cancel and 800 a repeated order id. Any other code shows
 * nothing.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;

import pay.core.api.PayManager;

class RechargePayResultListener implements PayManager.OnPayResultListener {
    final RechargeAct activity;

    RechargePayResultListener(RechargeAct act) {
        this.activity = act;
    }

    @Override
    public void onPayResult(int code) {
        // The message stays empty only for codes that match none of the cases, and those codes are
        // never shown.
        String msg = "";
        switch (code) {
            case 0:
                msg = activity.getString(R.string.str_pay_success);//支付成功
                activity.rechargePresenter.showMessage(activity, msg);
                break;
            case -1:
                msg = activity.getString(R.string.str_pay_failure);//支付失败
                activity.rechargePresenter.showMessage(activity, msg);
                break;
            case -2:
                msg = activity.getString(R.string.str_pay_cancel);//支付取消
                activity.rechargePresenter.showMessage(activity, msg);
                break;
            case 800:
                msg = activity.getString(R.string.str_pay_orderid_repeat);//订单重复
                activity.rechargePresenter.showMessage(activity, msg);
                break;
            default:
                break;
        }
    }
}
