/*
 * Gson TypeToken for Collection<Billing>, used by BillApi.parseBillList to decode the bill array.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Billing;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class BillListType extends TypeToken<Collection<Billing>> {
    BillListType() {
    }
}
