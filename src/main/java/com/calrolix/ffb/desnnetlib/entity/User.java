/*
 * Serializable record of a logged-in user's name, password, user id, service details, login type,
 * account type and the saved and auto-login flags, each field mapped by @Column to a column of the
 * user table. The full constructor assigns every field except accountType, forces grade to "8" and
 * then hands the object to LoginUtils.saveLogin with the given context; the no-arg constructor
 * makes no such call. The two URL helpers work only on their argument and touch no field.
 */
package com.calrolix.ffb.desnnetlib.entity;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.galdeno.annotation.Column;
import com.galdeno.annotation.Table;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 登录用户信息
 */
@Table("user")
public class User implements Serializable {

	// /////////////////----------与datbase完全一一对应的----------/////////////////

	@Column(columnName = "userName", type = "varchar")
	private String userName;// 名称
	/**
	 * Starts at "8" under both constructors; only setGrade changes it.
	 */
	@Column(columnName = "grade", type = "varchar")
	private String grade = "8"; // 等级
	@Column(columnName = "psw", type = "varchar")
	private String psw;// 密码
	@Column(columnName = "userId", type = "varchar")
	private String userId;// 用户Id
	@Column(columnName = "serviceName", type = "varchar")
	private String serviceName;// 服务名称
	@Column(columnName = "serviceUrl", type = "varchar")
	private String serviceUrl;// 服务器url
	@Column(columnName = "mds", type = "varchar")
	private String mds;
	@Column(columnName = "serverPrefix", type = "varchar")
	private String serverPrefix;// 服务器地址前缀
	@Column(columnName = "loginType", type = "varchar")
	private String loginType;// 登录类型
	@Column(columnName = "isSaved", type = "varchar")
	private boolean isSaved;// 是否保存用户信息
	@Column(columnName = "isAuto", type = "varchar")
	private boolean isAuto;// 是否自动登录
	@Column(columnName = "accountType", type = "varchar")
	private String accountType;// 用户类型


	public User() {
	}

	/**
	 * The context is used only for the saveLogin call; accountType is not a parameter and stays
	 * null until setAccountType.
	 */
	public User(Context context, String userId,
				String userName, String psw, String serviceUrl, String serviceName, String mds,
				String serverPrefix, String loginType, boolean isAuto, boolean isSaved) {
		super();
		this.userName = userName;
		this.psw = psw;
		this.userId = userId;
		this.serviceUrl = serviceUrl;
		this.serviceName = serviceName;
		this.mds = mds;
		this.serverPrefix = serverPrefix;
		this.loginType = loginType;
		this.isAuto = isAuto;
		this.isSaved = isSaved;
		this.grade = "8";
		// Runs after every assignment so saveLogin receives a fully populated object.
		LoginUtils.saveLogin(context, this);
	}


	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getLoginType() {
		return loginType;
	}

	public String getMds() {
		return mds;
	}

	public String getPsw() {
		return psw;
	}

	public String getServerPrefix() {
		return serverPrefix;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isAuto() {
		return isAuto;
	}

	public boolean isSaved() {
		return isSaved;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}


	public void setAuto(boolean isAuto) {
		this.isAuto = isAuto;
	}

	/**
	 * Returns str URL-decoded as UTF-8, e.g. "a%20b" or "a+b" gives "a b"; it changes no field. If
	 * decoding throws, as on a bad % escape or a null str, the exception is printed and str comes
	 * back unchanged, because the finally block returns result.
	 */
	public String setCharDecoderToUtf8(String str) {
		String result = str;
		try {
			try {
				result = URLDecoder.decode(str, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			return result;
		}

	}

	/**
	 * Returns str URL-encoded as UTF-8, e.g. "a b" gives "a+b" and "é" gives "%C3%A9"; on any
	 * exception, including a null str, the input is returned unchanged.
	 */
	public String setCharEncoderToUtf8(String str) {
		String result = str;
		try {
			try {
				result = URLEncoder.encode(str, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			return result;
		}

	}


	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setMds(String mds) {
		this.mds = mds;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}

	public void setSaved(boolean isSaved) {
		this.isSaved = isSaved;
	}

	public void setServerPrefix(String serverPrefix) {
		this.serverPrefix = serverPrefix;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Lists every mapped field, strings in single quotes and booleans bare, e.g. isSaved=true.
	 */
	@Override
	public String toString() {
		return "User{" +
				"userName='" + userName + '\'' +
				", psw='" + psw + '\'' +
				", userId='" + userId + '\'' +
				", serviceName='" + serviceName + '\'' +
				", serviceUrl='" + serviceUrl + '\'' +
				", mds='" + mds + '\'' +
				", serverPrefix='" + serverPrefix + '\'' +
				", loginType='" + loginType + '\'' +
				", isSaved=" + isSaved +
				", isAuto=" + isAuto +
				", accountType='" + accountType + '\'' +
				", grade='" + grade + '\'' +
				'}';
	}
}
