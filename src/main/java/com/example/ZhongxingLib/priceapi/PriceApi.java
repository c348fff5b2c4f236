/*
 * Fetches the platform's unit prices for an app name and supplies the Gson helper that
 * PriceCallback uses to read the reply's "data" array as ServicePrice objects.
 */
package com.example.ZhongxingLib.priceapi;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.common.ServicePrice;
import com.google.gson.Gson;

import java.util.List;

public class PriceApi {
    /**
     * 获取平台收费显示
     *
     * @param context     上下文
     * @param appName     软件名称
     * @param callback    请求成功后的回调接口 List<PlatFormUtilizationFee>
     */
    public static void getUnitPrices(Context context, String appName, final DataListener callback) {

        // appName goes into the query without URL encoding.
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetUnitPrices&appName=%s", appName);
        new NetworkManager(context).get(url, true, false, false, new PriceCallback(callback, context));
    }

    static List<ServicePrice> parsePriceList(String data) {
        final List<ServicePrice> prices;
        try {
            // PriceListType gives Collection<ServicePrice> as the runtime type; any exception
            // passes up to PriceCallback, which reports it as DATA_ERROR.
            prices = new Gson().fromJson(data, new PriceListType().getType());
        } catch (Exception ex) {
            throw ex;
        }
        return prices;
    }
}
