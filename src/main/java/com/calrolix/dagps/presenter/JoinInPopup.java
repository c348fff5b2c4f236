/*
 * Drives the franchisee sign-up form: a drop-down popup lists three local shop types, a click
 * copies the chosen type into the form, and submit checks required fields, builds a JoinIns and
 * posts it. ShopTypeClickListener and JoinInCallback reach back into the popupWindow, adapter,
 * context and joinForm fields.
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
import com.calrolix.dagps.callback2.CarInfoView;
import com.calrolix.dagps.adapter.SelectItemAdapter;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.carcloud.AddFranchiseeApi;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;

import java.util.ArrayList;
import java.util.List;

public class JoinInPopup extends MessagePresenter {
    PopupWindow popupWindow;
    final Context context;
    final CarInfoView joinForm;
    SelectItemAdapter adapter;
    private List<String> shopTypes = new ArrayList<>();
    private ListView serviceList;

    public JoinInPopup(Context context, CarInfoView view) {
        this.context = context;
        joinForm = view;
        initPopup();
    }

    /**
     * Appends to the shopTypes field and returns that same list, so each call adds three more
     * entries; show calls it only while the adapter reports no items.
     */
    private List<String> loadShopTypes() {
        shopTypes.add(context.getString(R.string.str_fours_shop));
        shopTypes.add(context.getString(R.string.str_auto_beauty_shop));
        shopTypes.add(context.getString(R.string.str_auto_repair_shop));
        return shopTypes;
    }

    protected void initPopup() {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.pop_select_service_login_act, null);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants: full width, height fitted to
        // the list.
        popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setFocusable(true);
        // An empty but non-null background lets the focusable popup be closed by touching outside
        // it or pressing back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(
                context.getResources(), (Bitmap) null));
        serviceList = (ListView) contentView.findViewById(R.id.listView_select_service);
        serviceList.setOnItemClickListener(new ShopTypeClickListener(this));// 设置监听
        adapter = new SelectItemAdapter(context);
        serviceList.setAdapter(adapter);
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
        // Items are loaded lazily the first time the popup is shown, not in the constructor.
        if (adapter.getCount() == 0)
            adapter.setItems(loadShopTypes());
    }

    public void submitJoinIn(JoinIns joinIn) {
        LogUtil.debug("JoinInNew", " JoinInNew:" + joinIn);
        // The request also carries the current base URL, map type and saved base map name;
        // JoinInCallback clears the form only on success, so a failed submit keeps the user's
        // input.
        AddFranchiseeApi.addFranchisee(AppConfig.baseUrl, context, false, joinIn, MapTypeManager.currentMapType, AppPreferences.getBaseMapName(context), new JoinInCallback(this));
    }

    public void submit() {
        JoinIns joinIns = new JoinIns();
        // Checks run in order type, name, phone; only the first empty one is reported and nothing
        // is sent. Address, coordinates and facade picture are copied without checks.
        if (joinForm.getFranchiseeType().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.choose_join_in_type));
            return;
        }
        if (joinForm.getFranchiseeName().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.input_shop_name));
            return;
        }
        if (joinForm.getLinkNumber().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.reg_tel));
            return;
        }
        joinIns.setLinkNumber(joinForm.getLinkNumber());
        joinIns.setFranchiseeName(joinForm.getFranchiseeName());
        joinIns.setAddress(joinForm.getAddress());
        joinIns.setLat(joinForm.getLatitude());
        joinIns.setLon(joinForm.getLongitude());
        joinIns.setFranchiseeType(joinForm.getFranchiseeType());
        joinIns.setFacadePic(joinForm.getFacadePicture());

        submitJoinIn(joinIns);

    }
}
