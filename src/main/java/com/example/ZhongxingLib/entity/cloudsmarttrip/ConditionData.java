/*
 * Holds one car-condition snapshot: the score, a set of numbered P readings and two time texts,
 * each set field by field from the reply's rows object. Every value is kept as a String, so
 * readers parse numbers themselves. A field whose setter is never called reads as null. Only the P
 * numbers declared here have fields.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 车况, built from the getCarHardWare rows object (fraction, P1 ... P47, CurCodeTime, StateTime).
 */
public class ConditionData {

	private String Fraction;
	private String P1;
	private String P2;
	private String P3;
	private String P8;
	private String P9;
	private String P11;
	private String P12;
	private String P13;
	private String P18;
	private String P47;
	/**
	 * Kept exactly as passed; nothing here parses or checks the format, so an empty or malformed
	 * time reaches readers unchanged.
	 */
	private String CurCodeTime;
	private String StateTime;

	public String getFraction() {
		return Fraction;
	}

	public void setFraction(String fraction) {
		this.Fraction = fraction;
	}

	public String getP1() {
		return P1;
	}

	public void setP1(String p1) {
		this.P1 = p1;
	}

	public String getP2() {
		return P2;
	}

	public void setP2(String p2) {
		this.P2 = p2;
	}

	public String getP3() {
		return P3;
	}

	public void setP3(String p3) {
		this.P3 = p3;
	}

	public void setP8(String p8) {
		this.P8 = p8;
	}

	public String getP9() {
		return P9;
	}

	public void setP9(String p9) {
		this.P9 = p9;
	}

	public String getP11() {
		return P11;
	}

	public void setP11(String p11) {
		this.P11 = p11;
	}

	public String getP12() {
		return P12;
	}

	public void setP12(String p12) {
		this.P12 = p12;
	}

	public String getP13() {
		return P13;
	}

	public void setP13(String p13) {
		this.P13 = p13;
	}

	public String getP18() {
		return P18;
	}

	public void setP18(String p18) {
		this.P18 = p18;
	}

	public String getP47() {
		return P47;
	}

	public void setP47(String p47) {
		this.P47 = p47;
	}

	public String getCurCodeTime() {
		return CurCodeTime;
	}

	public void setCurCodeTime(String curcodetime) {
		this.CurCodeTime = curcodetime;
	}

	public String getStateTime() {
		return StateTime;
	}

	public void setStateTime(String statetime) {
		this.StateTime = statetime;
	}

}
