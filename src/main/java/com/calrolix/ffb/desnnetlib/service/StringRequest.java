package com.calrolix.ffb.desnnetlib.service;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.RequestListener;

import java.util.HashMap;

public class StringRequest extends Request<String> {

	/**
	 * 调 <Br>
	 * super(context, url, priority, tag, fileName, paramsHashMap, isCacheTable, isSync, listener);
	 * 
	 * @param context //上下文
	 * @param url //地址
	 * @param priority //优先权
	 * @param tag //页面标签
	 * @param fileName //文件名称
	 * @param paramsHashMap //参数集合
	 * @param isCacheTable //请求的数据是否缓存
	 * @param isSync //请求是否同步
	 * @param listener //请求结果监听
	 */
	public StringRequest(Context context, String url, String priority, String tag, String fileName, HashMap paramsHashMap, boolean isCacheTable,
						 boolean isSync, RequestListener listener) {
		super(context, url, priority, tag, fileName, paramsHashMap, isCacheTable, isSync, listener);
	}

}
