package com.calrolix.dagps.view.act;

/**
 * The setting options opened from the system settings list: the full settings list of SettingAct
 * (basic data, password, alarm notify, shake, map source, about, logout).
 */
public class SettingOptionAct extends SettingAct {
}
