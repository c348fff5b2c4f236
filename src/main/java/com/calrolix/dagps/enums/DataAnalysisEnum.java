/*
 * Lists the statistics entries as constants, each holding a drawable ID, a string resource ID, a
 * numeric code from 1 to 6, an enable value and a text label; there is no lookup method, so
 * callers read the getters directly, and the setters change the shared constant for the whole
 * process.
 */
package com.calrolix.dagps.enums;

import com.calrolix.dagps.R;

public enum DataAnalysisEnum {

    /**
     * Arguments run ic, resourse, dec, isEnable, remarts; every entry as declared has isEnable 1.
     */
    REFRESHTIME(R.drawable.ic_refreshime, R.string.str_mile_total, 1, 1, "里程统计"),
    JIBENXINXI(R.drawable.btn_sel_user, R.string.str_offline_total, 2, 1, "离线统计"),
    XIUGAIMIMA(R.drawable.setting2, R.string.str_stick_total, 3, 1, "停留统计"),
    TISHIYINSHEZHI(R.drawable.setting5, R.string.str_poweroff_alarm_total, 4, 1, "断电报警统计"),
    QIEHUANYONGHU(R.drawable.setting6, R.string.str_fall_off_alarm_total, 5, 1, "脱落报警统计"),
    BAOJINGXINXIZHEZHI(R.drawable.setting3, R.string.str_defence_alarm_total, 6, 1, "围栏报警统计");

    private int ic;
    private int resourse;
    private int dec;
    private int isEnable;
    private String remarts;

    DataAnalysisEnum(int ic, int resourse, int dec, int isEnable, String remarts) {
        this.ic = ic;
        this.resourse = resourse;
        this.dec = dec;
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
