/*
 * Passes an address search result, together with the TextView parked in AddressLoader.viewsByKey,
 * to the AddressListener, then removes the key. Any exception, such as one from a null listener,
 * is printed and swallowed.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.view.AddressListener;
import com.calrolix.ffb.basemapdesn.view.ResultCallback;

final class ViewSetCallback implements ResultCallback {
    final AddressListener delegate;
 ViewSetCallback(AddressListener delegate){
     this.delegate = delegate;
 }
    @Override
    public void onResult(String result, String key) {
        try {
            TextView view = AddressLoader.viewsByKey.get(key);
            delegate.onTextResult(result, view);
            AddressLoader.viewsByKey.remove(key);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
