/*
 * Completes a BasicDataController save: on success it shows the save-success string and gives the
 * view the BasicData object that was sent, not anything from the reply; on failure it shows the
 * error message.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

import java.util.List;

class SaveBasicDataCallback extends DataListener.DataListenerAdapter {
    final BasicDataController owner;
    /**
     * Held from request time so the view receives the values that were submitted.
     */
    final BasicData data;

    SaveBasicDataCallback(BasicDataController basicDataController, BasicData basicData) {
        this.owner = basicDataController;
        this.data = basicData;
    }

    @Override
    public void onList(List dataList) {
        this.owner.showMessage(this.owner.context34,this.owner.context34.getString(R.string.str_save_success));
        this.owner.callback.saveBasicData(this.data);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        this.owner.showMessage(this.owner.context34, msg);
    }
}
