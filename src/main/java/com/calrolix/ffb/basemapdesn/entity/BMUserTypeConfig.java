package com.calrolix.ffb.basemapdesn.entity;

/**
 * What the map shows for one device type: 1 shows a row of the marker popup, 0 hides it.
 * Filled from UserTypeConfig by cloneTo, which matches fields by name, so the names stay the same
 * as UserTypeConfig's.
 */
public class BMUserTypeConfig {
    public int weightNumber = 0;
    public int milNumber = 0;
    public int latlngNumber = 0;
    public int oilNumber = 0;
    public int tempcNumber = 0;
    public int gpscountNumber = 0;
    public int powerVNumber = 0;
    public int betteryVNumber = 0;
    public int gsmlevelNumber = 0;
    public int door = 0;
    public int acc = 0;
    public int guard = 0;
    public int oilElec = 0;
    public int charger = 0;
    public int Clockwise = 0;
    public int vehicle = 0;
    public int lockcnt = 0;
    public int Photo = 0;
    public int Video = 0;
    public int heightNumber = 0;
    public int isOBDDevice = 0;
    public int SignalType = 0;
    public int Pressure = 0;
}
