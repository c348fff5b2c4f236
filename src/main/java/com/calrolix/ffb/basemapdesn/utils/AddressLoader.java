/*
 * Starts a PoiSearchTask with the "BAIDU" argument for a coordinate and parks the target TextView
 * in a static map keyed by that coordinate. TextSetCallback or ViewSetCallback later finds the
 * view under that key and fills it in.
 */
package com.calrolix.ffb.basemapdesn.utils;

import android.content.Context;
import android.widget.TextView;

import com.calrolix.ffb.basemapdesn.search.poi.PoiSearchTask;
import com.calrolix.ffb.basemapdesn.view.AddressListener;

import java.util.HashMap;

public class AddressLoader {
    static HashMap<String,TextView> textsByKey = new HashMap<>();
    static HashMap<String,TextView> viewsByKey = new HashMap<>();

    public static void loadAddressText(Context context, double lat, double lng, TextView view){
        // The key is plain string concatenation: lat 22.5 and lng 113.9 give "22.5113.9". A second
        // request for the same point replaces the earlier view.
        textsByKey.put(""+lat + lng,view);
        PoiSearchTask.search(context,lat,lng,true,"BAIDU",new TextSetCallback());
    }

    public synchronized static void loadAddressView(Context context, double lat, double lng, TextView view, AddressListener listener){
        viewsByKey.put(""+lat + lng,view);
        PoiSearchTask.search(context,lat,lng,true,"BAIDU",new ViewSetCallback(listener));
    }

}
