/*
 * Shows the str_here_the_panorama message as a toast, using the application context of the
 * activity behind the load listener.
 */
package com.example.BaiduMap;

import android.widget.Toast;

class HereToastRunnable implements Runnable {
	final PanoramaLoadListener owner;

	HereToastRunnable(PanoramaLoadListener panoramaloadlistener) {
		owner = panoramaloadlistener;
	}

	@Override
	public void run() {
		// Duration 1 is Toast.LENGTH_LONG.
		Toast.makeText(owner.owner.getApplicationContext(),
				R.string.str_here_the_panorama, 1).show();
	}
}
