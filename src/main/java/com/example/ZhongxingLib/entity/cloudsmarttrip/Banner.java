/*
 * Serializable holder for one banner entry: an image name, an update time, an image URL and a
 * content URL, exposed through plain getters and setters that do no checking, so each field stays
 * null until it is set.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.io.Serializable;

/**
 * 轮播条
 */
public class Banner implements Serializable {
	/**
	 * An explicit serialVersionUID keeps serialized banners readable across compatible changes to
	 * the field set.
	 */
	private static final long serialVersionUID = 1L;
	private String ImgName;
	private String UpDateTime;
	private String ImgUrl;
	private String ContentUrl;

	public String getContentUrl() {
		return ContentUrl;
	}

	public String getImgName() {
		return ImgName;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getUpDateTime() {
		return UpDateTime;
	}

	public void setContentUrl(String contentUrl) {
		ContentUrl = contentUrl;
	}

	public void setImgName(String imgName) {
		ImgName = imgName;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public void setUpDateTime(String upDateTime) {
		UpDateTime = upDateTime;
	}

	@Override
	public String toString() {
		return "Banner [ImgName=" + ImgName + ", UpDateTime=" + UpDateTime
				+ ", ImgUrl=" + ImgUrl + ", ContentUrl=" + ContentUrl + "]";
	}

}
