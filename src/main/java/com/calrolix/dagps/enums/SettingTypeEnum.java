/*
 * Lists the entries of a settings menu, each with an icon, a text resource, an order number, an
 * enable flag and a label. As in the maintenance enum, the constructor stores its first argument
 * in ic, its second in resourse and its third in dec. The setters change the shared constant for
 * the whole process.
 */
package com.calrolix.dagps.enums;

import com.calrolix.dagps.R;

public enum SettingTypeEnum {
	JIBENXINXI(R.drawable.btn_sel_user, R.string.main_jibenxinxi, 1, 1, "基本信息"),
	XIUGAIMIMA(R.drawable.setting2, R.string.main_xiugaimima, 2, 1, "修改密码"),
	TUISONGTISHISHEZHI(R.drawable.setting3, R.string.str_push_tip_settings, 3, 1, "报警通知"),
	YAOYIYAO(R.drawable.on, R.string.str_yaoyiyao, 4, 1, "摇一摇"),
	/**
	 * The only entry created with isEnable 0.
	 */
	YIJIANFENXIANG(R.drawable.setting4, R.string.main_yijianfenx, 5, 0, "一键分享"),
	WOYAOCHONGZHI(R.drawable.setting5, R.string.str_recharge_title, 6, 1, "平台使用续期"),
	/**
	 * Declared before the entries numbered 7 and 8 but numbered 9, so ordering by dec instead of
	 * declaration order places it after TUICHUDENGLU.
	 */
	MAPSOURCE(R.drawable.im_map_switch, R.string.map_source, 9, 1, "地图来源"),
	GUANYUWOMEN(R.drawable.about, R.string.about, 7, 1, "关于我们"),
	TUICHUDENGLU(R.drawable.setting7, R.string.main_tuichudenglu, 8, 1, "退出登录")
	;
	
	private int resourse;
	private int ic;
	private int dec;
	private int isEnable;
	private String remarts;

	SettingTypeEnum(int driverCode, int dec, int resourse, int isEnable, String remarts) {
		this.ic = driverCode;
		this.resourse = dec;
		this.dec = resourse;
		this.isEnable = isEnable;
		this.remarts = remarts;
	}

	public int getDec() {
		return dec;
	}

	public int getIc() {
		return ic;
	}

	public int getIsEnable() {
		return isEnable;
	}

	public String getRemarts() {
		return remarts;
	}

	public int getResourse() {
		return resourse;
	}

	public void setDec(int dec) {
		this.dec = dec;
	}

	public void setIc(int ic) {
		this.ic = ic;
	}

	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
	}

	public void setRemarts(String remarts) {
		this.remarts = remarts;
	}

	public void setResourse(int resourse) {
		this.resourse = resourse;
	}

}
