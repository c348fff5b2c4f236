/*
 * Runnable that calls the page's addMarkers in the activity's WebView with the first marker entry,
 * the escaped title and showInfo.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import java.util.List;

class AddMarkersTask implements Runnable {
    final GoogleMapJSMarkersAct activity;
    final List markers;
    final String title;
    final boolean showInfo;

    AddMarkersTask(GoogleMapJSMarkersAct googleMapJSMarkersAct, List markers, String title, boolean showInfo) {
        this.activity = googleMapJSMarkersAct;
        this.markers = markers;
        this.title = title;
        this.showInfo = showInfo;
    }

    @Override
    public void run() {
        // Throws if markers is empty; element 0 is pasted in as is, so it must already be
        // JavaScript source text.
        this.activity.mapView.loadUrl("javascript:addMarkers(" + this.markers.get(0) + "," + "'" + escapeJs(this.title) + "'" + "," + this.showInfo + ")");
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
