/*
 * Lets RequestListener subclasses implement only onSuccess and onFailure, with onStart and
 * onLoading doing nothing.
 */
package com.calrolix.ffb.desnnetlib.net;

public abstract class AbstractRequestListener implements RequestListener {

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}
}
