/*
 * Compares two menu entries by their integer position so that sorting puts lower positions first.
 * It uses explicit comparisons rather than subtraction, so extreme values cannot overflow.
 */
package com.calrolix.dagps.enums;

import com.calrolix.dagps.entity.MainMenu;

import java.util.Comparator;

// Orders menu entries by ascending position.
final class DecComparator implements Comparator<MainMenu> {
	@Override
	public int compare(MainMenu obj1, MainMenu obj2) {
		int currentDec = obj1.position;
		int objectDec = obj2.position;
		if (currentDec > objectDec) {
			return 1;
		} else if (currentDec == objectDec) {
			return 0;
		} else {
			return -1;
		}
	}
}
