package com.example.ZhongxingLib.entity;

/**
 * 停留设备 (GetGpsUserStopList). The address is not in the reply; the client looks it up and sets it.
 */
public class GpsUserStopList {

	private String macid;
	private String fullName;
	private String LinkName;
	private String LinkTel;
	/** 停留时长, 秒 (文本) */
	private String latstoptime;
	private double lat;
	private double lng;
	private String addr;

	public String getMacid() {
		return macid;
	}

	public String getFullName() {
		return fullName;
	}

	public String getLinkName() {
		return LinkName;
	}

	public String getLinkTel() {
		return LinkTel;
	}

	public String getLatstoptime() {
		return latstoptime;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

}
