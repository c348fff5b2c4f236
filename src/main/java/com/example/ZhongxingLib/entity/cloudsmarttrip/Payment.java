/*
 * Holds the signed WeChat Pay fields returned with an order, all as text.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 微信支付参数, inside DataAndPlaceOrder.
 */
public class Payment {
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public String timestamp;
	public String sign;
}
