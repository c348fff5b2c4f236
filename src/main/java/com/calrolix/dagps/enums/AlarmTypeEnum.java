/*
 * Maps alarm code strings to display data: each constant holds a string code, an integer equal to
 * it, an enable flag, a text label and two Android resource IDs, with -1 standing for "none". The
 * static lookups scan values() in declaration order and compare the code string, so callers pass
 * the code as text, not the integer. getEnable collects the codes whose flag is "1". The setters
 * change the shared constant itself, so any change is seen by every later lookup in the process.
 */
package com.calrolix.dagps.enums;

import com.calrolix.dagps.R;

import java.util.ArrayList;
import java.util.List;

public enum AlarmTypeEnum {
    /**
     * Arguments run resourse, desn_hex, dec, isEnable, remarts, notifyContent, which differs from
     * the field order below; here resourse is -1, desn_hex is 1 and dec is "1".
     */
    SOS(-1, 1, "1", "0", "SOS", R.string.ty_sos1),
    FANGDAO(-1, 2, "2", "0", "防盗", -1),
    CHUJIE(-1, 3, "3", "0", "出界", R.string.str_out_of_bounds),
    RUJIE(-1, 4, "4", "0", "入界", R.string.str_inbound),
    DUANDIAN(R.string.str_power_failure, 5, "5", "1", "断电", R.string.ty_duandian1),
    GAOSU(R.string.str_over_speed, 6, "6", "1", "高速", R.string.ty_gaosu1),
    DISU(-1, 7, "7", "0", "低速", -1),
    DIDIAN(R.string.str_power_failure, 8, "8", "1", "低电", R.string.ty_didian1),
    ZHENDONG(R.string.str_vibration, 9, "9", "1", "震动", R.string.ty_zhendong1),
    YIDONG(R.string.str_displacement, 10, "10", "1", "移动", R.string.ty_yidong1),
    FUWEI(-1, 11, "11", "0", "复位", -1),
    RUMANGQU(-1, 12, "12", "0", "入盲区", -1),
    CHUMANGQU(-1, 13, "13", "0", "出盲区", -1),
    KAICHEMEN(-1, 14, "14", "0", "开车门", -1),
    GUANCHEMEN(-1, 15, "15", "0", "关车门", -1),
    ACCKAI(-1, 16, "16", "0", "Acc开", -1),
    PENGZHUANG(-1, 17, "17", "0", "碰撞", -1),
    FANGUN(-1, 18, "18", "0", "翻滚", -1),
    GEO(-1, 19, "19", "0", "GEO(X)", -1),
    DAISU(-1, 20, "20", "0", "怠速", -1),
    PIJIA(R.string.str_fatigue_driving, 21, "21", "1", "疲驾", R.string.ty_pijia1),
    WANGGUAN(-1, 22, "22", "0", "网关(X)", -1),
    TUOCHE(-1, 23, "23", "0", "拖车(X)", -1),
    CHAOTING(-1, 24, "24", "0", "超停", -1),
    JIUYUAN(-1, 25, "25", "0", "4s救援", -1),
    OBDGUZHANG(R.string.str_obd_fault, 26, "26", "1", "OBD故障", R.string.ty_obdguzhang1),
    YOULIANGBAOJING(-1, 27, "27", "0", "油量报警", -1),
    CHEKUANGYICHANG(-1, 28, "28", "0", "车况异常", -1),
    GAOYA(-1, 29, "29", "0", "高压", -1),
    OBDYANCHONGGUZHANG(-1, 30, "30", "0", "OBD严重故障", -1),
    TUOGUANBAOJING(-1, 31, "31", "0", "脱管报警", -1),
    LANYABAOJING(-1, 32, "32", "0", "蓝牙模块报警", -1),
    GPSXINHAOGANYAOBAOJING(-1, 33, "33", "0", "GPS信号干扰报警", -1),
    GSMXINHAOGANYAOBINGJING(-1, 34, "34", "0", "GSM信号干扰报警", -1),
    GUANGDIANBAOJING(-1, 35, "35", "0", "光电报警", -1),
    YIZHANGBAOJING(-1, 36, "36", "0", "异常报警", -1),
    LIXIANBAOJING(-1, 37, "37", "0", "离线报警", -1),
    CHAIXIEBAOJING(-1, 38, "38", "0", "拆卸报警", -1),
    TINGCHEBAOJING(-1, 39, "39", "0", "停车报警", -1),
    GANRAOBAOJING(-1, 40, "40", "0", "干扰报警", -1),
    FEIFAQIDONGBAOJING(-1, 41, "41", "0", "非法启动报警", -1),
    /**
     * Codes jump from 41 to 48, so a lookup of "42" through "47" finds no constant and gets the -1
     * fallback.
     */
    CHABABAOJING(-1, 48, "48", "0", "插拔报警", -1);


    private int resourse;
    private String dec;
    private int desn_hex;
    private String isEnable;
    private String remarts;
    private int notifyContent;

    AlarmTypeEnum(int resourse, int desn_hex, String dec, String isEnable, String remarts, int notifyContent) {
        this.resourse = resourse;
        this.dec = dec;
        this.desn_hex = desn_hex;
        this.isEnable = isEnable;
        this.remarts = remarts;
        this.notifyContent = notifyContent;
    }

    /**
     * Returns the notification text resource for a code, e.g. "6" gives R.string.ty_gaosu1. -1
     * comes back for an unknown or null code and also for a known code whose entry has none, such
     * as "7", so callers cannot tell these cases apart.
     */
    public static int getContent(String decStr) {
        for (AlarmTypeEnum alarmTypeEnum : AlarmTypeEnum.values()) {
            if (alarmTypeEnum.getDec().equals(decStr)) {
                return alarmTypeEnum.notifyContent;
            }
        }
        return -1;
    }

    /**
     * Only the flag "1" counts; with the table as declared the result is the seven codes 5, 6, 8,
     * 9, 10, 21 and 26, in declaration order. A new array is built on each call.
     */
    public static String[] getEnable() {
        List<String> list = new ArrayList<>();
        for (AlarmTypeEnum alarmTypeEnum : AlarmTypeEnum.values()) {
            if (alarmTypeEnum.getIsEnable().equals("1")) {
                list.add(alarmTypeEnum.dec);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Same scan as getContent but returns the first resource column; a code whose entry holds -1,
     * like "1", and an unknown code both give -1.
     */
    public static int getName(String string) {
        for (AlarmTypeEnum alarmTypeEnum : AlarmTypeEnum.values()) {
            if (alarmTypeEnum.getDec().equals(string)) {
                return alarmTypeEnum.resourse;
            }
        }
        return -1;
    }

    /**
     * Unlike the int lookups, the miss value here is the string "-1", so callers must compare text
     * rather than check for null.
     */
    public static String getRemarts(String decStr) {
        for (AlarmTypeEnum alarmTypeEnum : AlarmTypeEnum.values()) {
            if (alarmTypeEnum.getDec().equals(decStr)) {
                return alarmTypeEnum.getRemarts();
            }
        }
        return "-1";
    }

    public String getDec() {
        return dec;
    }

    public int getDesn_hex() {
        return desn_hex;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public int getNotifyContent() {
        return notifyContent;
    }

    public String getRemarts() {
        return remarts;
    }

    public int getResourse() {
        return resourse;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public void setDesn_hex(int desn_hex) {
        this.desn_hex = desn_hex;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setNotifyContent(int notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setRemarts(String remarts) {
        this.remarts = remarts;
    }

    public void setResourse(int resourse) {
        this.resourse = resourse;
    }
}
