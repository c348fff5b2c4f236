/*
 * Groups the four Wheel readings of one vehicle. Each Wheel is created when the Tires object is,
 * so none of the four fields starts as null and every reading starts at Wheel's "--" default.
 * toString prints the four wheels in declaration order.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.io.Serializable;

public class Tires implements Serializable {
	public Wheel leftBackTire = new Wheel(); // 状态类型： -1：未安装（红色充气轮）；0：低胎压 （黄色充气轮）；1：正常（绿色充气轮）；2：高胎压（黄色充气轮）
											 // 		比如：车子任意一个轮胎上不了传感器，车身对应传感器图标显示为红色

	public Wheel leftFrontTire = new Wheel();

	public Wheel rightFrontTire =new Wheel();

	public Wheel rightBackTire =new Wheel();

	@Override
	public String toString() {
		return "Tires{" +
				"leftBackTire=" + leftBackTire +
				", leftFrontTire=" + leftFrontTire +
				", rightFrontTire=" + rightFrontTire +
				", rightBackTire=" + rightBackTire +
				'}';
	}
}
