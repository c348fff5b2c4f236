/*
 * Edits a device's full name and plate number. initCreate reads the serializable "getCarInfo"
 * extra and keeps its link name and telephone. initViews URL-decodes the stored name and plate
 * into the two fields. The right button URL-encodes the edited fields plus the kept link values
 * back into the same object and sends it with the stored user value. Without the extra, the fields
 * stay empty and the button does nothing.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.GpsUserFullNameAndPlateNumber;
import com.example.ZhongxingLib.gpsconfig.SetGpsUserInfoRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 终端修改界面
 */
public class ModifyCarInfoAct extends BaseActMotionFinish {

    private EditText fullNameEdit;
    private EditText plateNumberEdit;
    GpsUserFullNameAndPlateNumber userInfo;
    private String originalLinkName;
    private String originalLinkTel;

    @Override
    public void onRightClick(int type) {
        if (userInfo == null)
            return;
        try {
            String userName = URLEncoder.encode(fullNameEdit.getText()
                    .toString(), "UTF-8");

            // Link name and telephone are not editable here; the values captured in initCreate are
            // sent back re-encoded.
            String linkName = URLEncoder.encode(originalLinkName, "UTF-8");

            String linkTel = URLEncoder.encode(originalLinkTel, "UTF-8");

            String plateNumber = URLEncoder.encode(plateNumberEdit.getText()
                    .toString(), "UTF-8");

            userInfo.setFullName(userName);
            userInfo.setLinkName(linkName);
            userInfo.setLinkTel(linkTel);
            userInfo.setPlateNumber(plateNumber);
            SetGpsUserInfoRequest.setGpsUserInfo(this,
                    AppPreferences.getUserValue(this), userInfo,
                    new ModifyCarInfoCallback(this));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentLayout(R.layout.act_modify_info);
        userInfo = new GpsUserFullNameAndPlateNumber();
        Intent intent = getIntent();
        // Replaces the freshly built object; userInfo is null when the extra is missing.
        userInfo = (GpsUserFullNameAndPlateNumber) intent
                .getSerializableExtra("getCarInfo");
        if (userInfo != null) {
            originalLinkName = userInfo.getLinkName();
            originalLinkTel = userInfo.getLinkTel();
        }

    }

    @Override
    public void initViews() {
        initBackButton();
        setTitleText(getString(R.string.str_up_car_info));
        getRightButton().setText(getString(R.string.home_queding));
        fullNameEdit = (EditText) findViewById(R.id.et_device_name);
        plateNumberEdit = (EditText) findViewById(R.id.et_num);
        if (userInfo == null)
            return;
        try {
            // Stored values are URL-encoded, matching the encoding done in onRightClick. Any
            // decoding exception is printed, and the fields keep whatever was set before it.
            String userName = URLDecoder.decode(userInfo.getFullName(), "utf-8");
            fullNameEdit.setText(userName);
            String plateNumber = URLDecoder.decode(userInfo.getPlateNumber(),
                    "utf-8");
            plateNumberEdit.setText(plateNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

    }

}
