package com.example.BaiduMap.entity;

/**
 * Start (sla, sln) and end (ela, eln) of a navigation, handed to the navigation-app chooser.
 */
public class NaviEntityLatLng {
    private double sla;
    private double sln;
    private double ela;
    private double eln;

    public NaviEntityLatLng(double sla, double sln, double ela, double eln) {
        this.sla = sla;
        this.sln = sln;
        this.ela = ela;
        this.eln = eln;
    }

    public double getEla() {
        return ela;
    }

    public double getEln() {
        return eln;
    }
}
