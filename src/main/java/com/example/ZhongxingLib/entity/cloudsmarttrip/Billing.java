package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 账单 (GetBill): one entry of the account's bill, shown by the billing adapter.
 */
public class Billing {
	public String Time;
	public String Item;
	public String Amount;
	public String Balance;
}
