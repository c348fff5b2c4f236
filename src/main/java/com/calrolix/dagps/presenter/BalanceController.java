/*
 * Connects a BalanceView to account data: construction starts the balance fetch, whose Balance
 * reaches the view through onBalance, refresh reloads config through a StreamCallback, and
 * queryBalance sends a bind request whose success clears the view's text.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.BalanceView;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.config.ConfigLoader;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;
import com.example.ZhongxingLib.gpsconfig.BindingEquipmentRequest;

 public class BalanceController extends BalanceBaseController {

    final Context context29;
    final BalanceView callback;

    public BalanceController(Context context, BalanceView callback) {
        this.context29 = context;
        this.callback = callback;
        // Both fields are assigned before this call, so a reply that reaches onBalance can already
        // use callback.
        initBalance(context);
    }

    @Override
    void onBalance(Balance balance) {
        this.callback.showBalance(balance);
    }
    public void refresh() {
        ConfigLoader.loadConfig(this.context29, new StreamCallback(this));
    }
    public void queryBalance() {
            String macid = AppPreferences.getUserValue(this.context29);
            BindingEquipmentRequest.bindEquipment(this.context29, "3", macid, new BalanceCallback2(this));
    }

}
