package com.example.ZhongxingLib.entity;

/**
 * 离线设备 (GetGpsUserOfflineList). The address is not in the reply; the client looks it up and sets it.
 */
public class GpsUserOffline {

	private String macid;
	private String fullName;
	private String LinkName;
	private String LinkTel;
	/** 离线时长, 秒 (文本) */
	private String latoffline;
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

	public String getLatoffline() {
		return latoffline;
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
