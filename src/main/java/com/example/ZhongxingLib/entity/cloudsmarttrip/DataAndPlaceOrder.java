package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 下单结果 (GetDataAndPlaceOrder): the order id and the WeChat Pay parameters.
 */
public class DataAndPlaceOrder {
	public String orderId;
	public Payment payment;
}
