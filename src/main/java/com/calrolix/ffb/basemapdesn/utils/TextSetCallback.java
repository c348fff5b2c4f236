/*
 * Puts an address search result into the TextView parked in AddressLoader.textsByKey under the
 * result's key, then removes that key.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.ResultCallback;

final class TextSetCallback implements ResultCallback{
    @Override
    public void onResult(String result, String key) {
        try {
            TextView view = AddressLoader.textsByKey.get(key);
            // A null result is shown as the text "null".
            view.setText(""+result);
            AddressLoader.textsByKey.remove(key);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
