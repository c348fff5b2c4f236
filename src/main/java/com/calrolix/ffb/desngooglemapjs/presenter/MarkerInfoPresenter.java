/*
 * Presenter for a single marker's info popup. It only turns a CarInfo into bubble HTML through
 * buildInfoText.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.Context;

import com.calrolix.ffb.desngooglemapjs.b.BaseListener;
import com.example.ZhongxingLib.entity.CarInfo;

public class MarkerInfoPresenter extends BaseInfoPresenter {

    private final BaseListener view;//界面实现者
    private final Context mContext;

    public MarkerInfoPresenter(Context context, BaseListener view) {
        super(context);
        this.mContext = context;
        this.view = view;
    }

    /**
     * 信息气泡说明
     */
    public String getInfoHtml(CarInfo carInfo) {
        return buildInfoText(carInfo);
    }
}
