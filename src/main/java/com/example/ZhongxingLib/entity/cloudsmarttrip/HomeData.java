/*
 * Holds the home screen's figures from the first element of the reply's data array, all as text,
 * set once through the constructor and read from the public fields.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 首页数据, built from GetHomeData data[0].
 */
public class HomeData {
	/** 车况评分 */
	public String fraction;
	/** 平均油耗 */
	public String avgFuel;
	/**
	 * Stored as passed, like every field here, with no parsing or range check.
	 */
	public String oilPrice;
	/** 百公里费用 */
	public String hundredKilometersPrice;
	/** 年审剩余天数 */
	public String annualExpiredTime;
	/** 保险剩余天数 */
	public String insuranceExpiredTime;
	/** 服务到期时间 (ms) */
	public String expirationTime;
	/** 服务开始时间 (ms) */
	public String serviceTime;

	/**
	 * Arguments map one-to-one to fields in this order. All are Strings, so swapping two at a call
	 * site still compiles.
	 */
	public HomeData(String fraction, String avgFuel, String oilPrice, String hundredKilometersPrice,
			String annualExpiredTime, String insuranceExpiredTime, String expirationTime, String serviceTime) {
		this.fraction = fraction;
		this.avgFuel = avgFuel;
		this.oilPrice = oilPrice;
		this.hundredKilometersPrice = hundredKilometersPrice;
		this.annualExpiredTime = annualExpiredTime;
		this.insuranceExpiredTime = insuranceExpiredTime;
		this.expirationTime = expirationTime;
		this.serviceTime = serviceTime;
	}
}
