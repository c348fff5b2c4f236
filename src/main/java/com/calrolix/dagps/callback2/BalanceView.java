/*
 * Receives a result as an InputStream, as text, or as a parsed Balance.
 */
package com.calrolix.dagps.callback2;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;

import java.io.InputStream;

public interface BalanceView {
    void showStream(InputStream stream);

    void showText(String result);

    void showBalance(Balance balance);
}
