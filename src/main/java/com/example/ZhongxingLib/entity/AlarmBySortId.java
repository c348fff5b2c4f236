package com.example.ZhongxingLib.entity;

/**
 * 报警记录 (GetAlarmBySortId). classifyType is the type name set on the client.
 */
public class AlarmBySortId {

	/** 报警类型码 "1".."48" (AlarmTypeEnum) */
	private String classify;
	private String fullname;
	/** "yyyy-MM-dd HH:mm:ss", 翻页时作为 minTime 发回 */
	private String ptime;
	private double lat;
	private double lon;
	/** 方向 */
	private String dir;
	/** 速度 km/h */
	private String speed;
	private String classifyType;

	public String getClassify() {
		return classify;
	}

	public String getFullname() {
		return fullname;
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

	public String getDir() {
		return dir;
	}

	public String getSpeed() {
		return speed;
	}

	public String getClassifyType() {
		return classifyType;
	}

	public void setClassifyType(String classifyType) {
		this.classifyType = classifyType;
	}

}
