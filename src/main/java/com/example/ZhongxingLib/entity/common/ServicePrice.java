package com.example.ZhongxingLib.entity.common;

import java.util.Map;

/**
 * 服务单价 (GetUnitPrices): months as key, price text as value, e.g. {"1":"30","12":"280"}.
 */
public class ServicePrice {
	public Map<String, String> ServicePrice;
}
