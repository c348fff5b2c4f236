/*
 * Text result callback for GoogleJsPlayBackFrag; each result is handed to SetTextRunnable2 on the
 * UI thread, which sets it on the stored TextView.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

class TextCallback implements ResultCallback {

    final GoogleJsPlayBackFrag fragment;
    final TextView view;

    TextCallback(GoogleJsPlayBackFrag fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResult(String result, String fromObj) {
        // fromObj is ignored; only the result text is shown.
        fragment.getActivity().runOnUiThread(new SetTextRunnable2(this, result));
    }
}
