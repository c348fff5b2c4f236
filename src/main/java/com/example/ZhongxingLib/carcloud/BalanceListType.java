/*
 * Gson TypeToken capturing Collection<Balance> so BalanceApi.parseBalanceList can decode a JSON
 * array into Balance objects.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Balance;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class BalanceListType extends TypeToken<Collection<Balance>> {
    BalanceListType() {
    }
}
