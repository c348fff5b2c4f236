/*
 * One message-center row, with every value kept as text in a public field.
 */
package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 消息中心 (getInfoList rows).
 */
public class InfoList {
	/** 下次保养里程 */
	public String nextMantanceMil;
	public String stel;
	public String insurance;
	public String annual;
}
