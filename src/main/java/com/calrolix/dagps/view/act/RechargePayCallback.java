/*
 * Receives the payment result for one order, asks the alarm presenter to load items for that
 * order's orderId, then maps the state to a message shown through rechargePresenter.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;

import pay.sdk.client.PayAgent;

class RechargePayCallback implements PayAgent.PayResultListener {
    final RechargeBySMSAct activity;
    /**
     * The order whose orderId is sent on every result.
     */
    final DataAndPlaceOrder order;

    RechargePayCallback(RechargeBySMSAct rechargeBySMSAct, DataAndPlaceOrder dataAndPlaceOrder) {
        activity = rechargeBySMSAct;
        order = dataAndPlaceOrder;
    }

    @Override
    public void onPayResult(int state) {
        // The order status (loadItems) is asked for every state, including cancel and failure,
        // before any message is shown.
        activity.alarmPresenter.loadItems(order.orderId);
        // States -2, -1, 0 and 800 show the cancel, failure, success and repeated-order messages.
        // Any other state shows nothing, though the order is still reloaded.
        switch (state) {
            case -2:
                activity.rechargePresenter.showMessage(activity, activity.getString(R.string.str_pay_cancel));
                break;
            case -1:
                activity.rechargePresenter.showMessage(activity, activity.getString(R.string.str_pay_failure));
                break;
            case 0:
                activity.rechargePresenter.showMessage(activity, activity.getString(R.string.str_pay_success));

                break;
            case 800:
                //使用过的订单号再次支付会回调此通知
                activity.rechargePresenter.showMessage(activity, activity.getString(R.string.str_pay_orderid_repeat));

                break;
            default:
                break;
        }
    }
}
