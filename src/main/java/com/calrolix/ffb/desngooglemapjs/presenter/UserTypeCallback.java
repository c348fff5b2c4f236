/*
 * Receives the per-product-type configuration for a BaseInfoPresenter and merges it into that
 * presenter's userTypeConfigs. From then on, buildInfoText shows the enabled lines and two time
 * lines.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.config.UserTypeConfigRequest;
import com.example.ZhongxingLib.entity.UserTypeConfig;

import java.util.List;
import java.util.Map;

/**
 * 车辆信息界面功能类型   数据回调
 * 通用
 */
class UserTypeCallback implements UserTypeConfigRequest.Callback {

    final BaseInfoPresenter basePresenter;

    UserTypeCallback(BaseInfoPresenter infoPresenter) {
        this.basePresenter = infoPresenter;

    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String s) {
       // On failure, the map is left as it was, so bubbles keep their default layout.
       ToastUtil.show(basePresenter.context, s);
    }

    @Override
    public void onList(List<?> list) {
        // The first element must be a map from product type to UserTypeConfig.
        Map<String, UserTypeConfig> stringUserTypeConfigMap = (Map<String, UserTypeConfig>) list.get(0);
        // putAll overwrites matching product types and keeps the others.
        basePresenter.userTypeConfigs.putAll(stringUserTypeConfigMap);
    }
}
