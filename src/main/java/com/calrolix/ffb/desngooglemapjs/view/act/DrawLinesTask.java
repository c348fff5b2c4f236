package com.calrolix.ffb.desngooglemapjs.view.act;

import java.util.List;

/**
 * Draws the tracked car's recent points and its title on the page; the tilt box is read when
 * this runs and passed as 1 or 0.
 */
class DrawLinesTask implements Runnable {
    final GoogleJSTrackBaseAct activity;
    final List points;
    final String title;

    DrawLinesTask(GoogleJSTrackBaseAct activity, List points, String title) {
        this.activity = activity;
        this.points = points;
        this.title = title;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(String.format("javascript:locationDrawlines(\"%s\",\"%s\",\"%s\")",
                escapeJs(String.valueOf(points)), escapeJs(title), activity.tiltCheck.isChecked() ? 1 : 0));
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '"' || c == '%' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
