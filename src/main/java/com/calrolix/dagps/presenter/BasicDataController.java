/*
 * Presenter for the basic data form: it loads the stored data on construction, validates the form
 * in submitBasicData, and sends it in saveBasicData. Load and save both key their request on the
 * user value from AppPreferences, and the save callback reports success and hands the sent object
 * back to the view.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BasicDataView;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.carcloud.BasicDataApi;
import com.example.ZhongxingLib.carcloud.SetInfoRequest;
import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

public class BasicDataController extends MessagePresenter {

    final Context context34;
    final BasicDataView callback;

    public BasicDataController(Context context, BasicDataView callback) {
        this.context34 = context;
        this.callback = callback;
        // The fields are set first, so the load reply can already reach context34 and callback.
        loadBasicData();
    }

    // 查询基本资料
    public void loadBasicData() {
        String macid = AppPreferences.getUserValue(this.context34);
        BasicDataApi.fetchBasicData(this.context34, macid, new BasicDataCallback(this));
    }

    // 保存基本资料变化信息
    public void saveBasicData(BasicData basicData) {
        String macid = AppPreferences.getUserValue(this.context34);
        SetInfoRequest.setInfo(this.context34, basicData, macid, new SaveBasicDataCallback(this, basicData));
    }

    // 提交数据
    public void submitBasicData() {
        // Starts with six empty strings; each field is overwritten below once both checks pass.
        BasicData basicData = new BasicData("", "", "", "", "", "");
        String nikeName = this.callback.getNickName();
        String carNumber = this.callback.getCarNumber();
        String frameNumber = this.callback.getFrameNumber();
        String engineNumber = this.callback.getEngineNumber();
        String maintenanceTime = this.callback.getMaintenanceTime();
        String insuranceTime = this.callback.getInsuranceTime();
        // TextUtils.isEmpty is true for null as well as "", so a missing nickname or car number
        // shows its own message and nothing is sent; frame number, engine number and the two dates
        // may stay empty.
        if (TextUtils.isEmpty(nikeName)) {
            showMessage(context34, context34.getString(R.string.str_basicdata_nike_is_null));
            return;
        }
        if (TextUtils.isEmpty(carNumber)) {
            showMessage(context34, context34.getString(R.string.str_basicdata_carnumber_is_null));
            return;
        }
        basicData.nikeName = nikeName;
        basicData.carNumber = carNumber;
        basicData.frameNumber = frameNumber;
        basicData.engineNumber = engineNumber;
        basicData.maintenanceTime = maintenanceTime;
        basicData.insuranceTime = insuranceTime;
        saveBasicData(basicData);
    }
}
