/*
 * Draws the car's current position on the fence page by calling the page's locationDrawlines
 * function with the car's coordinates and description.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import java.util.ArrayList;
import java.util.List;

class DrawCenterRunnable implements Runnable {
    final DefenceJsInterface link;

    DrawCenterRunnable(DefenceJsInterface link) {
        this.link = link;
    }

    @Override
    public void run() {
        List<String> coords = new ArrayList<>();
        // List.toString wraps the single entry in brackets, so the page receives a string such as
        // [{'lat':'22.5','lng':'113.9'}] inside double quotes.
        coords.add("" + String.format("{'lat':'%s','lng':'%s'}", link.activity.carInfo.getLat(), link.activity.carInfo.getLng()));
        link.activity.webView.loadUrl(String.format("javascript:locationDrawlines(\"%s\",\"%s\",\"%s\")", coords, link.activity.presenter.getCarDescription(link.activity.carInfo), 0));

    }
}
