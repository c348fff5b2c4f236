/*
 * Plain data holder for one selectable value of a command, linked to its command through
 * commandId, with a getter and a setter for each field.
 */
package com.example.Command.bean;

/**
 * 描述:指令内容的可选值(command.xml 的 valueCommand), commandId 为所属内容的ID
 */
public class ValueCommand {

    /**
     * Fields start at 0 or the empty string, so the getters return non-null text unless a setter
     * was given null.
     */
    private int id = 0;
    private int commandId = 0; //对应指令内容ID
    private String nameResKey = ""; //用于界面阅读的内容KEY
    private String value = "";
    private int valueType = 0; //值类型
    private String viewType = "";
    private String remarts = ""; //备注
    private String realValue = ""; //真实值("1"为选中)

    /**
     * The no-argument constructor keeps every default, so a holder can be created first and filled
     * through the setters.
     */
    public ValueCommand() {
        super();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public String getNameResKey() {
        return nameResKey;
    }

    public void setNameResKey(String nameResKey) {
        this.nameResKey = nameResKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getRemarts() {
        return remarts;
    }

    public void setRemarts(String remarts) {
        this.remarts = remarts;
    }

    public String getRealValue() {
        return realValue;
    }

    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }
}
