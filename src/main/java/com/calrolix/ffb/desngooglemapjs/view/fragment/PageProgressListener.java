package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.webkit.WebView;

import com.calrolix.ffb.baseacitylib.view.view.ProgressWebView;
import com.calrolix.ffb.basemapdesn.location.GpsManager;

class PageProgressListener implements ProgressWebView.ProgressListener {

    final PlayBackGoogleJsFrag fragment;

    PageProgressListener(PlayBackGoogleJsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(final WebView view, int progress) {
        if (progress == 100) {
            // Start location listening only once, after the first full page load
            if (fragment.firstLoad) {
                // Cleared before starting, so later reloads that reach 100 don't register the
                // listener again.
                fragment.firstLoad = false;
                GpsManager.getInstance(fragment.getActivity())
                        .startListener()
                        .startLocationService(fragment.getActivity().getApplicationContext())
                        .listen(fragment.getActivity(), fragment);
                // The user picks the time range in the quick dialog, only on the first full load.
                fragment.presenter.showQuickDialog();
            }
        }

    }
}
