package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.io.Serializable;
import java.util.List;

/**
 * 行程 (getStrokeV3_extend): the day's totals and its trips.
 */
public class Route {
	/** 总里程 (km) */
	public String totalmil;
	/** 总油耗 (L) */
	public String totalfuel;
	/** 总驾驶时间 (s) */
	public String totalDriveTime;
	public List<RouteData> rows;

	/**
	 * 一次行程. Passed to the playback and detail screens as the "routeData" extra.
	 */
	public static class RouteData implements Serializable {
		private static final long serialVersionUID = 1L;
		/** 开始时间, 显示用 */
		public String btime;
		/** 结束时间, 显示用 */
		public String etime;
		/** 里程 (km) */
		public String distance;
		/** 平均速度 */
		public String speed;
		public String maxspeed;
		public String totalfuelUsed;
		/** 评分 */
		public String fraction;
		/** 驾驶类型 "0".."3" */
		public String jsType;
		/** 击败百分比 */
		public String random;
		public String emergencyBrakeTimes;
		public String emergencySpeedupTimes;
		/** 开始时间 (ms), 用于请求轨迹 */
		public long BeginTime;
		/** 结束时间 (ms) */
		public long EndTime;
	}
}
