package com.example.ZhongxingLib.entity;

/**
 * 指令: what is sent by SendCommands (macid, cmd, param, pwd, sendTime) and what SendCommands and
 * GetCommandResults answer (cmdNo, returnMsg, responseMsg, status). Used by the Command module too.
 */
public class SendCommandEntity {

	private String macid;
	private String cmd;
	private String param;
	private String pwd;
	private String sendTime;
	/** 指令编号, 查询结果时发回 */
	private String cmdNo;
	/** "SEND_OK", "Nonsupport", "USER_LEAVE", "Fail", "DeviceNot", "PWD_ERROR" */
	private String returnMsg;
	private String responseMsg;
	/** 设备是否已应答 */
	private boolean status;

	public SendCommandEntity() {
	}

	public SendCommandEntity(String macid, String cmd, String param, String pwd, String sendTime) {
		this.macid = macid;
		this.cmd = cmd;
		this.param = param;
		this.pwd = pwd;
		this.sendTime = sendTime;
	}

	public String getMacid() {
		return macid;
	}

	public void setMacid(String macid) {
		this.macid = macid;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getCmdNo() {
		return cmdNo;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public boolean isStatus() {
		return status;
	}

}
