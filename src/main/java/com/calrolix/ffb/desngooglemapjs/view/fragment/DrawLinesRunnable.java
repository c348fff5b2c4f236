/*
 * Asks the track fragment's map page to draw lines by calling locationDrawlines with the points,
 * the address and a tilt flag, each placed inside a double-quoted JavaScript string.
 */
package com.calrolix.ffb.desngooglemapjs.view.fragment;

import java.util.List;

class DrawLinesRunnable implements Runnable {
    final GoogleJSTrackFrag frag;
    final List points;
    final String address;

    DrawLinesRunnable(GoogleJSTrackFrag googleJSFrag, List list, String str) {
        frag = googleJSFrag;
        points = list;
        address = str;
    }

    @Override
    public void run() {
        // The list goes in as its toString text, such as [a, b]; the third argument is "1" when
        // the tilt box is checked and "0" otherwise.
        frag.webView.loadUrl(String.format("javascript:locationDrawlines(\"%s\",\"%s\",\"%s\")", escapeJs(points), escapeJs(address), frag.tiltCheck.isChecked() ? 1 : 0));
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
