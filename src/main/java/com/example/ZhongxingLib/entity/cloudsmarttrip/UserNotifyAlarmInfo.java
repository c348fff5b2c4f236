/*
 * Holds the alarm-notification settings, set once through the constructor: a phone number, a
 * balance, two on/off switches as text and the accepted alarm codes.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.util.List;

/**
 * 报警通知设置, built from the GetUserNotifyAlarmInfo data object.
 */
public class UserNotifyAlarmInfo {
	public String TelephoneNumber;
	public String Balance;
	/** "true" / "false" */
	public String IsOpen;
	/** "true" / "false" */
	public String IsLowerOpen;
	/** 接收的报警类型码 */
	public List<String> AcceptWarns;

	public UserNotifyAlarmInfo(String telephoneNumber, String balance, String isOpen, String isLowerOpen,
			List<String> acceptWarns) {
		TelephoneNumber = telephoneNumber;
		Balance = balance;
		IsOpen = isOpen;
		IsLowerOpen = isLowerOpen;
		// The list is stored by reference, so later changes to the caller's list show here too.
		AcceptWarns = acceptWarns;
	}
}
