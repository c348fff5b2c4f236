package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.util.List;

/**
 * 一键检测结果, built from getCurCodeV3: the score, the fault codes and the checked systems.
 */
public class ObsInfo {
	public String fraction;
	public List<Data> data;
	public List<ObdData> obdSys;

	/**
	 * Only fraction and the two lists are kept; nothing reads the other three texts.
	 */
	public ObsInfo(String fraction, String text2, String text3, String text4, List<Data> data,
			List<ObdData> obdSys) {
		this.fraction = fraction;
		this.data = data;
		this.obdSys = obdSys;
	}

	/**
	 * 故障码 (the "data" array).
	 */
	public static class Data {
		public String sysId;
		public String obdcodestr;
		public String obddescription;
	}

	/**
	 * 检测系统 (the "obdSys" array).
	 */
	public static class ObdData {
		public String sysId;
		public String obdTitle;
		public String obdCount;
	}
}
