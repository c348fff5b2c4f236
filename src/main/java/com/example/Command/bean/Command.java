/*
 * Holds one command definition as eight plain fields with getters and setters, and flattens it to
 * and from an Android Parcel so it can be passed between components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: two ints and six strings, interleaved. The
 * static CREATOR hands unparcelling to CommandCreator, which calls that constructor, and
 * CommandComparator orders instances by their type string.
 */
package com.example.Command.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：指令实体类
 */
public class Command implements Parcelable{

	private int commandId = 0;//指令ID
	private String commandNameRes = "";//指令名字资源
	private String commandType = "";//指令类型
	private String commandAction = "";//指令动作
	private String parameters = "";//指令参数
	private int enabled = 0;//是否可用
	private String remarks = "";//指令备注信息
	private String tip = "";//用户提示信息

	public Command() {
		super();
	}

	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public void setCommandNameRes(String commandNameRes) {
		this.commandNameRes = commandNameRes;
	}

	public void setCommandAction(String commandAction) {
		this.commandAction = commandAction;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getCommandNameRes() {
		return commandNameRes;
	}
	
	public int getCommandId() {
		return commandId;
	}
	
	public int getEnabled() {
		return enabled;
	}
	
	public String getCommandType() {
		return commandType;
	}
	
	public String getCommandAction() {
		return commandAction;
	}
	
	public String getRemarks() {
		return remarks;
	}
	
	public String getParameters() {
		return parameters;
	}
	
	public String getTip() {
		return tip;
	}

	@Override
	public String toString() {
		// Intended for logging. Labels such as command_type and isEnable are fixed text, not field
		// names, so renaming a field does not change this output.
		return "Command{" +
				"commandId=" + commandId +
				", commandNameRes='" + commandNameRes + '\'' +
				", command_type='" + commandType + '\'' +
				", command_action='" + commandAction + '\'' +
				", parameters='" + parameters + '\'' +
				", isEnable=" + enabled +
				", remarts='" + remarks + '\'' +
				", tip='" + tip + '\'' +
				'}';
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field in only one of the two methods shifts every later value into the wrong
	 * field. If a setter stored null, readString gives null back, so the empty-string defaults do
	 * not survive that case.
	 */
	protected Command(Parcel in) {
		commandId = in.readInt();
		commandNameRes = in.readString();
		commandType = in.readString();
		commandAction = in.readString();
		parameters = in.readString();
		enabled = in.readInt();
		remarks = in.readString();
		tip = in.readString();
	}

	/**
	 * Required by the Parcelable contract. Android finds this public static field by name when it
	 * rebuilds Command objects.
	 */
	public static final Creator<Command> CREATOR = new CommandCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(commandId);
		dest.writeString(commandNameRes);
		dest.writeString(commandType);
		dest.writeString(commandAction);
		dest.writeString(parameters);
		dest.writeInt(enabled);
		dest.writeString(remarks);
		dest.writeString(tip);
	}
}
