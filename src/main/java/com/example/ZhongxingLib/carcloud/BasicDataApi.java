/*
 * Starts the getInfo request for one device id and hands the response to BasicDataCallback; macid
 * is inserted as given, so "A1" yields /GetDateServices.asmx/GetDate?method=getInfo&macid=A1.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class BasicDataApi {
    public static void fetchBasicData(Context context, String macid, DataListener listener) {
        String url = String.format("/GetDateServices.asmx/GetDate?method=getInfo&macid=%s", macid);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, false, false, new BasicDataCallback(listener, context));
    }
}
