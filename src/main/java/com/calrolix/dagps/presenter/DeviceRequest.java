/*
 * Requests one page of bills through BillApi and hands the reply, with this presenter, to
 * ListCallback3.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.TwoListView;
import com.example.ZhongxingLib.carcloud.BillApi;

public class DeviceRequest extends MessagePresenter {
    Context context37;
    TwoListView device;

    public DeviceRequest(Context context,
                        TwoListView arrayList) {
        this.context37 = context;
        this.device = arrayList;
    }

    public void loadBills(int currentPage){
        // The page number and page size are sent as strings, and each request asks for 30 rows;
        // for example, page 2 sends "2" and "30".
        BillApi.fetchBill(context37,currentPage+"","30",new ListCallback3(this));
    }
}
