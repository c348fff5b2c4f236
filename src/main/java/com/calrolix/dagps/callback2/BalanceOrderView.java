/*
 * Receives a list of any element type, a Balance, a DataAndPlaceOrder, or a failure signal without
 * details.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;
import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;

import java.util.List;

public interface BalanceOrderView {
    void showList(List<?> items);

    void showBalance(Balance balance);

    void showOrder(DataAndPlaceOrder order);

    void onFail();
}
