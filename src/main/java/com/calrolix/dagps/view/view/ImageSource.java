package com.calrolix.dagps.view.view;

import android.graphics.Point;

import java.io.Serializable;

/**
 * 图片源接口类
 *
 */
public interface ImageSource extends Serializable {
	/**
	 * 构建图片地址
	 */
	String getUrl(int zoom, int index);

	/**
	 * 返回原始图片宽度
	 */
	int getOriginWidth();

	/**
	 * 原始图片的高度
	 */
	int getOriginHeight();

	/**
	 * 图像宽高
	 */
	Point getSize(int width, int height);
}
