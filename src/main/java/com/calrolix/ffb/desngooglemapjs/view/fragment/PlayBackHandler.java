/*
 * Runs the playback fragment's map updates: message 11 draws the whole track line, and message 12
 * shows one point, looks up its address and, unless paused, advances and schedules the next step.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

class PlayBackHandler extends Handler {

    final GoogleJsPlayBackFrag frag;

    PlayBackHandler(GoogleJsPlayBackFrag googleJsPlayBackFrag) {
        frag = googleJsPlayBackFrag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 11) {
            // draw the whole track
            List<String> obj = (List<String>) msg.obj;
            LogUtil.debug("latlngs", "" + obj);
            // msg.obj is the list built in onDataReceived, sent as its toString text; the empty
            // message from clearTrack has no obj, so the page receives the text null.
            frag.webView.loadUrl(String.format("javascript:historydrawlines(\"%s\")", escapeJs(obj)));

        } else if (what == 12) {

            // move the marker to the current point and schedule the next step
            if (frag.index < frag.carInfos.size()) {

                // Reached only while index is inside carInfos, so an index at or past the end
                // shows nothing and ends the chain.
                CarInfo carInfo = frag.carInfos.get(frag.index);

                frag.webView.loadUrl(String.format("javascript:movePointGoogleMap('%s','%s','%s')",
                        carInfo.getLat(), carInfo.getLng(), escapeJs(frag.presenter.describeCar(carInfo))));
                if (!frag.paused) {

                    frag.index++;
                    // speed is speed bar progress plus one, so progress 4 gives speed 5, delay 5
                    // and a 250 ms step, while progress 9 gives no delay.
                    int delay = 10 - frag.speed;

                    // Setting the bar fires PlayProgressListener, which calls seekTo; when index
                    // reaches carInfos.size() that unchecks play and rewinds.
                    frag.progressBar.setProgress(frag.index);
                    frag.setProgress(frag.index, false);
                    frag.handler.sendEmptyMessageDelayed(12, 50 * delay);

                }

                // Runs on every step, paused or not, so the address text follows whichever point
                // was just shown.
                frag.showAddress(carInfo.getLat(), carInfo.getLng(), frag.addrText);

            }
        }
    }

    private static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '%' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
