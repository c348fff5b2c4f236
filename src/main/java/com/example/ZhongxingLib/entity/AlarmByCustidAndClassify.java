/*
 * Holds one row of the customer-and-category alarm reply: device, owner, contact, alarm time and
 * position, all read-only apart from addr.
 */
package com.example.ZhongxingLib.entity;

/**
 * 按客户与类别的报警 (GetAlarmByCustidAndClassify). The address is looked up on the client.
 */
public class AlarmByCustidAndClassify {

	private String macid;
	private String fullName;
	private String LinkName;
	private String LinkTel;
	/** 报警时间, 原样显示 */
	private String ptime;
	private double lat;
	private double lon;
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

	public String getPtime() {
		return ptime;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getAddr() {
		return addr;
	}

	/**
	 * The only setter; it lets the address be stored once it is looked up, after the row itself
	 * was read.
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}

}
