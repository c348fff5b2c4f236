/*
 * A Runnable whose run method returns at once and does nothing.
 */
package com.calrolix.dagps.enums;

final class EmptyRunnable implements Runnable {
	@Override
	public void run() {
	}
}
