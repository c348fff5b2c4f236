package com.example.ZhongxingLib.entity;

/**
 * 版本检查结果 (getIsLastAppVersion). isLastest 0 means the installed version is the latest.
 */
public class IsLastAppVersion {

	private String downloadUrl;
	private int isLastest;
	private String shareLink;
	/** 分享二维码图片地址 */
	private String shareQcode;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getIsLastest() {
		return isLastest;
	}

	public void setIsLastest(int isLastest) {
		this.isLastest = isLastest;
	}

	public String getShareLink() {
		return shareLink;
	}

	public String getShareQcode() {
		return shareQcode;
	}

}
