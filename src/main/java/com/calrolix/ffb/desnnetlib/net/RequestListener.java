/*
 * Callbacks for one request: start, progress, success with the body text, or failure.
 */
package com.calrolix.ffb.desnnetlib.net;

public interface RequestListener{
	void onStart();

	void onSuccess(String string);

	void onFailure(Exception e, String error);
	
	void onLoading(long total, long current, boolean isUploading);

}
