/*
 * Vehicle information screen. initViews finds the widgets, reads the cached car from CarInfoCache,
 * asks a BaiduMapController to turn its latitude and longitude into an address for the location
 * label, and starts PlateNamePresenter. The presenter answers through onUserInfo, which stores the
 * record, hands it to the list adapter and fills the device-name and plate-number labels with
 * URL-decoded values. getUserInfo returns null until that callback has arrived.
 */
package com.calrolix.dagps.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.FullNameCallback;
import com.calrolix.dagps.adapter.InfoAdapter;
import com.calrolix.dagps.presenter.PlateNamePresenter;
import com.example.BaiduMap.BaiduMapController;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;
import com.example.ZhongxingLib.utils.CarInfoCache;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InfoFrag extends BaseFragment implements FullNameCallback {

    private View rootView2;
    private ListView infoList;
    private InfoAdapter adapter;
    private PlateNamePresenter presenter;
    private TextView deviceNameView, plateNumberView, locationView;
    private ImageView carImage;
    private GpsUserFullNameAndPlateNumber userInfo = null;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView2 = inflater.inflate(R.layout.frag_info, null);
        return rootView2;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initViews() {
        infoList = (ListView) rootView2.findViewById(R.id.lv_info);
        deviceNameView = (TextView) rootView2.findViewById(R.id.tv_device_name);
        plateNumberView = (TextView) rootView2.findViewById(R.id.tv_num);
        locationView = (TextView) rootView2.findViewById(R.id.tv_loc);
        carImage = (ImageView) rootView2.findViewById(R.id.iv_car);

        CarInfo info = CarInfoCache.getCarInfo(getActivity());
        BaiduMapController mapController = new BaiduMapController();
        mapController.initContext(getActivity());
        if (TextUtils.isEmpty(info.getLat() + "") && TextUtils.isEmpty(info.getLng() + "")) {
            locationView.setText("");
        } else {
            // The callback gets locationView back with the result and writes the location label
            // string followed by the address into it.
            mapController.showAddressWithCallback(info.getLat(), info.getLng(), locationView, new LocationTextCallback(InfoFrag.this));
        }
        // The adapter must exist before loadPlateName is called, because onUserInfo passes the
        // record to it and would fail on a null adapter if the presenter answered at once.
        adapter = new InfoAdapter(getActivity());
        infoList.setAdapter(adapter);
        presenter = new PlateNamePresenter(getActivity(), InfoFrag.this);
        presenter.loadPlateName();
    }

    public GpsUserFullNameAndPlateNumber getUserInfo() {
        return userInfo;
    }

    @Override
    public void onUserInfo(GpsUserFullNameAndPlateNumber userInfo) {
        // The record is stored before the labels are set, so getUserInfo returns it even if
        // decoding fails below.
        this.userInfo = userInfo;
        adapter.setUserInfo(userInfo);
        try {
            // Each field is URL-decoded as UTF-8, and a null field adds nothing after its label
            // string. For example, a full name of "Car%201" or "Car+1" is shown as the device-name
            // label followed by "Car 1".
            deviceNameView.setText(getString(R.string.str_device_name)+(userInfo.getFullName() == null ? "" : URLDecoder.decode(userInfo.getFullName(), "utf-8")));
            plateNumberView.setText(getString(R.string.str_num)+(userInfo.getPlateNumber() == null ? "" : URLDecoder.decode(userInfo.getPlateNumber(), "utf-8")));

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch exists only for
            // the checked exception. If it ever ran, any label not yet set would keep its earlier
            // text.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
