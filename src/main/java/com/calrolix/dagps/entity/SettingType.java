/*
 * Mutable holder of four int fields and a remark string; toString prints them under short labels
 * such as ic, dec and isEnable.
 */
package com.calrolix.dagps.entity;

public class SettingType {
    public int icon;//资源图标
    public int resource;//资源字符串
    public int decimal;//详细资源
    public int enabled;
    public String remarks;

    @Override
    public String toString() {
        return "SettingType [ic=" + icon + ", resourse=" + resource + ", dec=" + decimal + ", isEnable="
                + enabled + ", remarts=" + remarks + "]";
    }


}
