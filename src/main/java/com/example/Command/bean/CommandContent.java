/*
 * Holds one content entry belonging to a command, linked back through commandId, with a display
 * key, default and real values, type fields and remarks. It parcels all eight fields so the entry
 * can be passed between Android components. The Parcel constructor and writeToParcel must keep the
 * same field order, and CommandContentCreator rebuilds instances through that constructor.
 */
package com.example.Command.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:一条指令对应的多条指令之间的内容
 */
public class CommandContent implements Parcelable{

	private int contentId = 0;
	private int commandId = 0; //对应上级指令ID
	private String nameResKey = "";//用于界面阅读的内容KEY
	private String value = ""; //内容默认值(字符串)
	private int valueType = 0; //值类型
	private String viewType = "";
	private String remarks = "";//备注
	private String realValue = "";//真实值

	public CommandContent() {
		super();
	}

	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setNameResKey(String nameResKey) {
		this.nameResKey = nameResKey;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueType(int valueType) {
		this.valueType = valueType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public void setRealValue(String realValue) {
		this.realValue = realValue;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getCommandId() {
		return commandId;
	}

	public int getContentId() {
		return contentId;
	}

	public String getNameResKey() {
		return nameResKey;
	}

	public String getValue() {
		return value;
	}

	public int getValueType() {
		return valueType;
	}

	public String getViewType() {
		return viewType;
	}

	public String getRealValue() {
		return realValue;
	}

	public String getRemarks() {
		return remarks;
	}

	@Override
	public String toString() {
		// The "id" label prints contentId. Labels are fixed text and do not follow the field
		// names.
		return "CommandContent{" +
				"id=" + contentId +
				", commandId=" + commandId +
				", nameResKey='" + nameResKey + '\'' +
				", value='" + value + '\'' +
				", valueType=" + valueType +
				", viewType='" + viewType + '\'' +
				", remarts='" + remarks + '\'' +
				", realValue='" + realValue + '\'' +
				'}';
	}

	/**
	 * The order must mirror writeToParcel: contentId, commandId, nameResKey, value, the int
	 * valueType, then the remaining three strings. A mismatch silently moves values into the wrong
	 * fields.
	 */
	protected CommandContent(Parcel in) {
		contentId = in.readInt();
		commandId = in.readInt();
		nameResKey = in.readString();
		value = in.readString();
		valueType = in.readInt();
		viewType = in.readString();
		remarks = in.readString();
		realValue = in.readString();
	}

	/**
	 * Android finds this field by name when unparcelling. Construction is delegated to
	 * CommandContentCreator, which lives in this package.
	 */
	public static final Creator<CommandContent> CREATOR = new CommandContentCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(contentId);
		dest.writeInt(commandId);
		dest.writeString(nameResKey);
		dest.writeString(value);
		dest.writeInt(valueType);
		dest.writeString(viewType);
		dest.writeString(remarks);
		dest.writeString(realValue);
	}
}
