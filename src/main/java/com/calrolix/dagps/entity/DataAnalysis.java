/*
 * Serializable holder of three int fields, an int enable flag and a remark string, so instances
 * can pass through Java serialization.
 */
package com.calrolix.dagps.entity;

import java.io.Serializable;

public class DataAnalysis implements Serializable{
    public int ic;//资源图标
    public int resourse;//资源字符串
    public int dec;//详细资源
    public int isEnable;
    public String remarts;

    /**
     * Only the remark string is wrapped in quotes; the int fields print bare.
     */
    @Override
    public String toString() {
        return "DataAnalysis{" +
                "ic=" + ic +
                ", resourse=" + resourse +
                ", dec=" + dec +
                ", isEnable=" + isEnable +
                ", remarts='" + remarts + '\'' +
                '}';
    }


}
