/*
 * Handles the balance reply for a BalanceBaseController: it copies up to three price strings from
 * the first Balance into static AppConfig fields and then passes that Balance to onBalance; errors
 * go to showMessage with the context given at construction.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;

import java.util.List;

class BalanceLoadCallback extends DataListener.DataListenerAdapter {
    final BalanceBaseController owner;
    final Context context;

    BalanceLoadCallback(BalanceBaseController balanceBaseController, Context context) {
        this.owner = balanceBaseController;
        this.context = context;
    }

    @Override
    public void onList(List datas) {
        // With an empty list nothing is copied and onBalance is not called.
        if (datas.size() <= 0) {
            return;
        }
        Balance balance = (Balance) datas.get(0);
        // Each price is copied only when it is non-empty and accepted by isNumeric; otherwise its
        // AppConfig field keeps its earlier value, e.g. a PhoneUnitPrice of "" leaves obsTime as
        // it was.
        if (!TextUtils.isEmpty(balance.PhoneUnitPrice)) {
            if (this.owner.isNumeric(balance.PhoneUnitPrice)) {
                AppConfig.obsTime = balance.PhoneUnitPrice;
            }
        }
        if (!TextUtils.isEmpty(balance.SMSUnitPrice)) {
            if (this.owner.isNumeric(balance.SMSUnitPrice)) {
                AppConfig.stateTime = balance.SMSUnitPrice;
            }
        }
        if (!TextUtils.isEmpty(balance.ServicePrice)) {
            if (this.owner.isNumeric(balance.ServicePrice)) {
                AppConfig.fraction = balance.ServicePrice;
            }
        }
        this.owner.onBalance(balance);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(context, msg);
    }
}
