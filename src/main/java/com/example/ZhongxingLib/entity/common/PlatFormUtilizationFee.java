package com.example.ZhongxingLib.entity.common;

/**
 * 平台使用费选项, one per ServicePrice entry.
 */
public class PlatFormUtilizationFee {
	public String platFormUtilizationFeeId;
	/** 月数 */
	public String timeKey;
	/** 价格 */
	public String feeValue;
}
