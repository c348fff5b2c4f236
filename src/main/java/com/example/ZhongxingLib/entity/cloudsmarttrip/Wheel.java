package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.io.Serializable;

public class Wheel implements  Serializable {
	/**
	 * Every value, status codes included, is a String. Compare codes as text, such as "1" and
	 * "-1", never as numbers. "--" means the value was not reported.
	 */
	public String Pressure ="--";   /**胎压值*/
	public String Temp = "--";       /**温度值*/
	public String AerifyStatus="--";  /**漏气状态 1:正常 -1：缓慢漏气 -2：快速电泄露*/
	public String BtyStatus = "--";   /**电量低 1:正常 -1：电量不足*/
	public String PressureStatus="--";  /**悬浮胎压状态*/
	public String TempStatus="--";     /**悬浮温度状态*/
	public String LElState="--";      /**充电状态 1:没充电 -10：充电成功 -1：充电失败 10：LElState*/
	public String SensorState="--";   /**安装校准状态 1:没有安装 10：安装完成 -1：安装失败*/

	@Override
	public String toString() {
		return "Wheel{" +
				"Pressure='" + Pressure + '\'' +
				", Temp='" + Temp + '\'' +
				", AerifyStatus='" + AerifyStatus + '\'' +
				", BtyStatus='" + BtyStatus + '\'' +
				", PressureStatus='" + PressureStatus + '\'' +
				", TempStatus='" + TempStatus + '\'' +
				", LElState='" + LElState + '\'' +
				", SensorState='" + SensorState + '\'' +
				'}';
	}
}
