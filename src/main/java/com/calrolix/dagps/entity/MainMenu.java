/*
 * Mutable menu-entry holder with four int fields for resources and position, two int flags, a
 * remark and an int obd marker.
 */
package com.calrolix.dagps.entity;

public class MainMenu {
    public int icon;//资源图标
    public int resourceId;//资源字符串
    public int decimal;//详细资源
    public int position;//位置

    public int highlighted;
    public int hidden;
    public String remarks;

    public int  obd;


    /**
     * The labels differ from the fields: highlighted prints as isMome and hidden as isHidden. obd
     * appears inside quotes although it is an int.
     */
    @Override
    public String toString() {
        return "MainMenu{" +
                "ic=" + icon +
                ", resString=" + resourceId +
                ", dec=" + decimal +
                ", position=" + position +
                ", isMome=" + highlighted +
                ", isHidden=" + hidden +
                ", remarts='" + remarks + '\'' +
                ", isOBD='" + obd + '\'' +
                '}';
    }
}
