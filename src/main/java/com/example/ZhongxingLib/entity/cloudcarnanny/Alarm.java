package com.example.ZhongxingLib.entity.cloudcarnanny;

/**
 * 报警 (GetAlarmList rows). id and ptime are sent back when the alarm is handled.
 */
public class Alarm {
	public String id;
	/** 报警时间: 毫秒, 或已格式化的日期 */
	public String ptime;
	public String fullName;
	/** 备注, 可为空; "Circle" 为圆形围栏 */
	public String Notea;
	public double lat;
	public double lon;
}
