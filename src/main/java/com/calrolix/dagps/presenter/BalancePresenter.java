/*
 * Presenter that starts the unit-price and order requests for a BalanceOrderView and forwards
 * balance results to it. Each request gets a callback holding this presenter, and the callback
 * reads view and context5 from it when results arrive.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.dagps.callback2.BalanceOrderView;
import com.example.ZhongxingLib.carcloud.DataAndPlaceOrderRequest;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;
import com.example.ZhongxingLib.priceapi.PriceApi;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

public class BalancePresenter extends BalanceBaseController {

    final BalanceOrderView view;
    final  Context context5;

    public BalancePresenter(Context content, BalanceOrderView view2) {
        context5 = content;
        view = view2;
    }

    public   void loadAppConfig()
    {
        PriceApi.getUnitPrices(context5,"xyDAGPS", new BalanceCallback(this));
    }

    @Override
    void onBalance(final Balance balance) {
        view.showBalance(balance);
    }

    public void queryBalance(String userId, String deviceId, String beginDate, String endDate) {
        String curUserId = userId;
        // TextUtils.isEmpty is checked first, so a null userId falls back to the stored user value
        // instead of failing on equals.
        if (TextUtils.isEmpty(userId) || curUserId.equals("")) {
            curUserId = NotificationPermissionHelper.getUserValue(context5);
        }
        DataAndPlaceOrderRequest.requestDataAndPlaceOrder(context5, deviceId, curUserId, "xyDAGPS", beginDate, endDate, "wechat",new ThreadedOrderCallback(this));
    }



}
