package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;
import com.google.gson.Gson;

import java.util.List;

/**
 * 获取流量解决方案和下单
 */
public class DataAndPlaceOrderRequest {
    /**
     * @param totalFee 总费用
     * @param macid  设备号
     * @param appName App名称
     * @param body  消息描述
     * @param attach  附加描述
     * @param payWay  支付方式
     * @param listener 数据监听
     */

	public static void requestDataAndPlaceOrder(Context context,String totalFee, String macid,
			String appName, String body, String attach,
			String payWay, DataListener listener) {
		// appName, body and attach go through LoginUtils.urlEncode. totalFee, macid and payWay
		// are inserted as given, so reserved characters in them pass through unchanged.
		String url = String
				.format(
						"/GetDateServices.asmx/GetDate?&method=GetDataAndPlaceOrder&totalFee=%s&macid=%s&appName=%s&body=%s&attach=%s&payWay=%s",
						totalFee, macid, LoginUtils.urlEncode(appName), LoginUtils.urlEncode(body), LoginUtils.urlEncode(attach),payWay);

		new NetworkManager(context).get(url, true, false, false,
				new DataAndPlaceOrderCallback(listener, context));
	}

	/**
	 * Parses the "data" array. An empty array gives an empty list.
	 */
	static List<DataAndPlaceOrder> parseDataAndPlaceOrder(String data) {
		try {
			return new Gson().fromJson(data, new DataAndPlaceOrderTypeToken().getType());
		} catch (Exception e) {
			throw e;
		}
	}
}
