package com.example.DXSocketLib;

/**
 * One alarm of a push message with flag "1": {"classify":"6","macid":"123456","fullName":"Car A"}.
 */
public class Data {
    private String classify;
    private String macid;
    public String fullName;

    /**
     * @return the alarm type code (see AlarmTypeEnum)
     */
    public String getClassify() {
        return classify;
    }

    public String getMacid() {
        return macid;
    }
}
