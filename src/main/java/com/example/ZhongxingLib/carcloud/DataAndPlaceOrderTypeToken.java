/*
 * Gives Gson the Collection<DataAndPlaceOrder> target type used by parseDataAndPlaceOrder.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class DataAndPlaceOrderTypeToken extends TypeToken<Collection<DataAndPlaceOrder>> {
}
