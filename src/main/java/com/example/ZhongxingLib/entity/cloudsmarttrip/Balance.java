package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 余额与单价 (GetBalance). All values are numeric text.
 */
public class Balance {
	public String Balance;
	public String PhoneUnitPrice;
	public String SMSUnitPrice;
	public String ServicePrice;
}
