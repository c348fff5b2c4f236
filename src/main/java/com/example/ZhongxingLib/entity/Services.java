package com.example.ZhongxingLib.entity;

/**
 * 服务器列表项 (getAppUrl). serverURL ends with "/", because requests are appended to it.
 */
public class Services {

	private String describe_en;
	private String serverPrefix;
	private String serverURL;

	public String getDescribe_en() {
		return describe_en;
	}

	public String getServerPrefix() {
		return serverPrefix;
	}

	public String getServerURL() {
		return serverURL;
	}

}
