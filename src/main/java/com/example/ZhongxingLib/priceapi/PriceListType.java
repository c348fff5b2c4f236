/*
 * A Gson TypeToken that keeps Collection<ServicePrice> for PriceApi.parsePriceList.
 */
package com.example.ZhongxingLib.priceapi;

import com.example.ZhongxingLib.entity.common.ServicePrice;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class PriceListType extends TypeToken<Collection<ServicePrice>> {
}
