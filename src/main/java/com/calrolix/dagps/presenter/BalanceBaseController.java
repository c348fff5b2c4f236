/*
 * Base for presenters that need the account balance: initBalance starts the fetch with a
 * BalanceLoadCallback, which checks the price strings with isNumeric and then hands the Balance to
 * the subclass through onBalance.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.example.ZhongxingLib.carcloud.BalanceApi;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BalanceBaseController extends MessagePresenter {

    abstract void onBalance(Balance balance);

    public void initBalance(Context context) {
        BalanceApi.fetchBalance(context, "xyDAGPS", new BalanceLoadCallback(this, context));
    }

    /**
     * 判断是否为数字
     */
    public boolean isNumeric(String str) {
        // matches() needs the whole string to fit, and the pattern needs at least two digits, so
        // "12" and "1.5" pass while "5" fails.
        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        }
        return false;
    }
}
