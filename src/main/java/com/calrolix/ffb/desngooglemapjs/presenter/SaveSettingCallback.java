/*
 * Handles the reply to saving a defence setting. Errors are posted as a message; success calls the
 * view's onDefenceDeleted with the defence that was sent, then shows a success toast.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import com.calrolix.ffb.desngooglemapjs.R;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.DataListener.DataListenerAdapter;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.entity.GpsUserDefence;

import java.util.List;

class SaveSettingCallback extends DataListenerAdapter {
    final SettingPresenter presenter;
    final GpsUserDefence defence;

    SaveSettingCallback(SettingPresenter settingPresenter, GpsUserDefence gpsUserDefence) {
        presenter = settingPresenter;
        defence = gpsUserDefence;
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String msg) {
        presenter.postMessage(presenter.mContext, msg);
    }

    @Override
    public void onList(List list) {
        // The view receives the object captured when the request was made, not anything from the
        // reply list.
        presenter.view.onDefenceDeleted(defence);
        ToastUtil.show(presenter.mContext,presenter.mContext.getString(R.string.str_setting_success) );
    }
}
