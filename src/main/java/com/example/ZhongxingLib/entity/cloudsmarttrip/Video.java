package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 视频 (GetVideoList). VideoName is the full video URL; Time (ms) is shown and sent back as MinTime.
 */
public class Video {
	public String Id;
	public String VideoName;
	public long Time;
}
