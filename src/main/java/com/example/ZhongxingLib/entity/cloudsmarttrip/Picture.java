package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.io.Serializable;

/**
 * 图片 (GetPictureList). PicName is the full image URL; Time (ms) is sent back as MinTime.
 */
public class Picture implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Id;
	public String PicName;
	public long Time;
}
