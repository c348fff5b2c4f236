/*
 * Requests one page of the GetBill service and decodes the response's data array into Billing
 * objects with Gson; BillCallback links the request to the parser.
 */
package com.example.ZhongxingLib.carcloud;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Billing;
import com.google.gson.Gson;

import java.util.List;

public class BillApi {
    public static void fetchBill(Context context, String index, String size, DataListener listener) {
        // index and size go into the query as given, so "0" and "20" give
        // ...method=GetBill&index=0&size=20.
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetBill&index=%s&size=%s", index, size);
        NetworkManager manager = new NetworkManager(context);
        manager.get(url, true, false, false, new BillCallback(listener, context));
    }

    static List<Billing> parseBillList(String jsonString) {
        try {
            Gson gson = new Gson();
            // Exceptions from Gson propagate unchanged to BillCallback, which reports them as
            // DATA_ERROR.
            return (List) gson.fromJson(jsonString, (new BillListType()).getType());
        } catch (Exception e) {
            throw e;
        }
    }
}
