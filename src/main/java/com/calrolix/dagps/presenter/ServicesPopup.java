/*
 * Base class for screens that choose a server from a drop-down list fetched from the network.
 * Subclasses supply the context and the selection handler and must call initPopup once their
 * context is available; show2 then opens the popup and fetches the list while the adapter is
 * empty.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrolix.dagps.R;
import com.calrolix.dagps.adapter.ServiceAdapter;
import com.example.ZhongxingLib.gpsconfig.ServicesLoader;
import com.example.ZhongxingLib.entity.Services;

public abstract class ServicesPopup extends MessagePresenter {
    PopupWindow popupWindow;
    ServiceAdapter adapter;
    private ListView serviceList;

    abstract Context getContext();

    abstract void onServiceSelected(Services services);

    public void loadServices() {
        ServicesLoader.fetchAppUrl(getContext(), new ServicesCallback(this));
    }

    protected void initPopup() {
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.pop_select_service_login_act, null);
        // Full width, height wrapping the list; -1 and -2 are the MATCH_PARENT and WRAP_CONTENT
        // constants.
        popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setFocusable(true);
        // The empty, non-null background is what lets a touch outside or the back key close this
        // focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(
                getContext().getResources(), (Bitmap) null));
        serviceList = (ListView) contentView.findViewById(R.id.listView_select_service);
        serviceList.setOnItemClickListener(new ServiceClickListener(this));// 设置监听
        adapter = new ServiceAdapter(getContext());
        serviceList.setAdapter(adapter);
    }

    public void show2(View anchor) {
        popupWindow.showAsDropDown(anchor);
        if (adapter.getCount() == 0)
            loadServices();
    }
}
