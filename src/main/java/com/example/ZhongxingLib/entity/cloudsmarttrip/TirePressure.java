/*
 * Tire-pressure snapshot for one plate number: three alarm thresholds kept as strings that start
 * at "--" until a value arrives, plus a Tires object holding the four wheel readings. toString
 * prints everything except PlateNumber.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.io.Serializable;

public class TirePressure implements Serializable {
	public String HighPressure ="--";    /** 高胎压告警值*/
	public String LowPressure ="--";     /**低胎压告警值*/
	public String HighTem ="--";         /**高温告警值*/
	public String  PlateNumber = "";
	public Tires Tires =new Tires();

	@Override
	public String toString() {
		return "TirePressure{" +
				"HighPressure='" + HighPressure + '\'' +
				", LowPressure='" + LowPressure + '\'' +
				", HighTem='" + HighTem + '\'' +
				", Tires=" + Tires +
				'}';
	}
}
