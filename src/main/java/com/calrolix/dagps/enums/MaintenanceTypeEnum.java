/*
 * Lists the vehicle-condition readings for a maintenance display: health data, fuel, ignition
 * angle, engine speed, coolant, battery, throttle, mileage and speed. Each constant holds an icon,
 * a text resource, an order number, an enable flag, a current value and a label. Every field has a
 * setter, and constants are process-wide singletons, so a value set on one constant is seen by
 * every later reader. getVal looks up a constant by its order number and returns that shared
 * value.
 */
package com.calrolix.dagps.enums;

import com.calrolix.dagps.R;

public enum MaintenanceTypeEnum {
	STATETIME(R.drawable.icon_info1, R.string.car_data_time, 0, 1, "--", "车况获取时间:"),
	OBSTIME(R.drawable.icon_info1, R.string.car_obs_time, 1, 1, "--", "故障时间:"),
	FRACTION(R.drawable.icon_info1, R.string.car_fraction, 2, 1, "--", "健康分数:"),

	P13(R.drawable.cs_sjhy, R.string.car_cost_oil_num, 3, 1, "--", "瞬间耗油:"),
	P47(R.drawable.cs_sjhy, R.string.ck_youhao, 4, 1, "--", "剩余油量"),
	P12(R.drawable.cs_qgdhtqj, R.string.car_agel, 5, 1, "--", "气缸点火提前角:"),
	P2(R.drawable.cs_fdjzs, R.string.is_zhuansu, 6, 1, "--", "发动机转速:"),
	P3(R.drawable.cs_lqywd, R.string.car_tem, 7, 1, "--", "冷却液温度:"),
	P18(R.drawable.cs_xdcdy, R.string.car_dianYa, 8, 1, "--", "蓄电池电压:"),
	P11(R.drawable.cs_qjmjdz, R.string.car_jie_qi_location, 9, 1, "--", "节气门绝对位置:"),
	P9(R.drawable.icon_info1, R.string.car_km, 10, 1, "--", "里程"),
	/**
	 * Unlike the other constants, P1 stores -1 for both icon and text resources and has isEnable
	 * 0.
	 */
	P1(-1, -1, 11, 0, "--", "速度")
	;

	private int resourse;
	private int ic;
	private int dec;
	private int isEnable;
	private String value;
	private String remarts;

	/**
	 * The arguments are stored crosswise: the first (a drawable) goes to ic, the second (a string
	 * resource) to resourse, and the third (the order number) to dec. For example, P2 ends up with
	 * dec 6.
	 */
	MaintenanceTypeEnum(int driverCode, int dec, int resourse, int isEnable, String value, String remarts) {
		this.ic = driverCode;
		this.resourse = dec;
		this.dec = resourse;
		this.isEnable = isEnable;
		this.value = value;
		this.remarts = remarts;
	}

	public int getDec() {
		return dec;
	}

	public int getIc() {
		return ic;
	}

	public int getIsEnable() {
		return isEnable;
	}

	public String getRemarts() {
		return remarts;
	}

	public int getResourse() {
		return resourse;
	}

	public String getValue() {
		return value;
	}

	public void setDec(int dec) {
		this.dec = dec;
	}

	public void setIc(int ic) {
		this.ic = ic;
	}

	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
	}

	public void setRemarts(String remarts) {
		this.remarts = remarts;
	}

	public void setResourse(int resourse) {
		this.resourse = resourse;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Scans every constant for one whose dec equals the argument and returns its current value.
	 * For example, getVal(6) returns P2's value, which is "--" until setValue changes it. A number
	 * with no match returns "0".
	 */
	public static String getVal(int dec){
		for (MaintenanceTypeEnum mEnum : MaintenanceTypeEnum.values()) {
			if (mEnum.getDec() == dec)
				return mEnum.value;
		}
		return "0";
	}
}
