/*
 * Loads recharge packages on construction through ItemListCallback, which fills the SearchView
 * suggestions. The overload taking an id instead queries the recharge status for that id.
 * ItemOpCallback then clears the view's results without reading the reply.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.SearchView;
import com.example.ZhongxingLib.carcloud.RechargePackageApi;
import com.example.ZhongxingLib.carcloud.RechargeStatusApi;

public class ItemListPresenter extends MessagePresenter {
    Context context11;
    SearchView dataStore;

    public ItemListPresenter(Context ctx, SearchView locationModel) {
        this.context11 = ctx;
        this.dataStore = locationModel;
        loadItems();

    }

    public void loadItems() {
        RechargePackageApi.getRechargePackage(context11, new ItemListCallback(this));
    }

    public void loadItems(String id) {
        RechargeStatusApi.getRechargeStatus(context11, id, new ItemOpCallback(this));
    }
}
