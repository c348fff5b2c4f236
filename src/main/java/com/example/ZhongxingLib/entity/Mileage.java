/*
 * Holds one device's name and its mileage total from the statistics reply; both fields are
 * read-only.
 */
package com.example.ZhongxingLib.entity;

/**
 * 里程统计 (GetHistoryBySortIdAndGpsTime).
 */
public class Mileage {

	private String fullname;
	/** 里程 (km) */
	private double mil;

	public String getFullname() {
		return fullname;
	}

	public double getMil() {
		return mil;
	}

}
