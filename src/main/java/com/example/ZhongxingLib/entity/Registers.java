/*
 * Collects what the user enters to register and hands it to the request through plain getters and
 * setters. No field is checked or defaulted here, so each one stays null until its setter is
 * called, and an empty string passes through unchanged.
 */
package com.example.ZhongxingLib.entity;

/**
 * 注册信息, filled by the register screen and sent by RegisterRequest.
 */
public class Registers {

	private String Url;
	private String Phone;
	private String DeviceId;
	private String CarNum;
	private String Pwd;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public String getCarNum() {
		return CarNum;
	}

	public void setCarNum(String carNum) {
		CarNum = carNum;
	}

	public String getPwd() {
		return Pwd;
	}

	public void setPwd(String pwd) {
		Pwd = pwd;
	}

}
