/*
 * Holds one device's fence settings: where the fence is, its radius in metres, whether it is on, a
 * speed limit, and the language and map type. Being Serializable, the whole object can travel in
 * an Intent extra.
 */
package com.example.ZhongxingLib.entity;

import java.io.Serializable;

/**
 * 设备围栏. Read from GetGpsUserDefence and sent back by SetGpsUserDefence; passed to the fence
 * screens as the "gpsUserDefence" extra.
 */
public class GpsUserDefence implements Serializable {

	/**
	 * Fixed at 1 so that a serialized copy can still be read after compatible changes to the
	 * fields. Changing it makes older serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String macid;
	private double defenceLat;
	private double defenceLon;
	/** 半径 (m) */
	private double defenceRad;
	/** 0 关闭, 其它为开启 */
	private int defenceStatus;
	/** 限速 (km/h), 0 为不限速 */
	private int speedLimit;
	private String language;
	/** "GOOGLE" / "BAIDU" */
	private String mapType;

	public String getMacid() {
		return macid;
	}

	public void setMacid(String macid) {
		this.macid = macid;
	}

	public double getDefenceLat() {
		return defenceLat;
	}

	public void setDefenceLat(double defenceLat) {
		this.defenceLat = defenceLat;
	}

	public double getDefenceLon() {
		return defenceLon;
	}

	public void setDefenceLon(double defenceLon) {
		this.defenceLon = defenceLon;
	}

	public double getDefenceRad() {
		return defenceRad;
	}

	public void setDefenceRad(double defenceRad) {
		this.defenceRad = defenceRad;
	}

	public int getDefenceStatus() {
		return defenceStatus;
	}

	public void setDefenceStatus(int defenceStatus) {
		this.defenceStatus = defenceStatus;
	}

	/**
	 * speedLimit has a getter only, so it keeps whatever value the object was read or deserialized
	 * with.
	 */
	public int getSpeedLimit() {
		return speedLimit;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

}
