/*
 * Holds one setting entry built by PushTipParser. Every field is a string: settingId comes from
 * the first attribute of a PushTipSetting element, and the rest come from the text of its child
 * elements.
 */
package com.calrolix.dagps.entity;

public class PushTipSettings {

    public String settingId;
    public String imageKey;
    public String explanation;
    public String cieValue;
    public String pushType;
    public String use;
    public String obd;
    public String getSwitch;
    public String setSwitch;

    /**
     * The labels use the XML element names read by the parser (imgResKey, explain, cie_value,
     * isUse, isOBD) rather than the field names.
     */
    @Override
    public String toString() {
        return "PushTipSettings{" +
                "pushTipSettingId='" + settingId + '\'' +
                ", imgResKey='" + imageKey + '\'' +
                ", explain='" + explanation + '\'' +
                ", cie_value='" + cieValue + '\'' +
                ", pushType='" + pushType + '\'' +
                ", isUse='" + use + '\'' +
                ", isOBD='" + obd + '\'' +
                ", getSwitch='" + getSwitch + '\'' +
                ", setSwitch='" + setSwitch + '\'' +
                '}';
    }
}
