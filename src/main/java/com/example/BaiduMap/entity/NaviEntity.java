package com.example.BaiduMap.entity;

import android.content.Context;

/**
 * A navigation request: start (sla, sln) and end (ela, eln) latitude and longitude.
 */
public class NaviEntity {
    private double sla;
    private double sln;
    private double ela;
    private double eln;

    /**
     * The context is not kept.
     */
    public NaviEntity(Context context, double sla, double sln, double ela, double eln) {
        this.sla = sla;
        this.sln = sln;
        this.ela = ela;
        this.eln = eln;
    }

    public double getSla() {
        return sla;
    }

    public double getSln() {
        return sln;
    }

    public double getEla() {
        return ela;
    }

    public double getEln() {
        return eln;
    }
}
