/*
 * Receives a search result string and the key of its request.
 */
package com.calrolix.ffb.basemapdesn.view;

public interface ResultCallback {
    public void onResult(String result, String key);
}
