/*
 * Presenter that requests one page of alarm records for the saved customer id, with a caller-given
 * page number and page size, and delivers the reply through RecordCallback to an ItemsCallback.
 * Nothing is requested until queryRecords is called.
 */
package com.calrolix.dagps.presenter;

import android.content.Context;

import com.calrolix.dagps.callback2.ItemsCallback;
import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.gpsconfig.AlarmByCustidClassifyRequest;

public class RecordController extends MessagePresenter {

    final Context context31;
    final ItemsCallback callback;

    public RecordController(Context context, ItemsCallback callback) {
        this.context31 = context;
        this.callback = callback;
    }

    public void queryRecords(int pageno, int limit) {
        final String custId = AppPreferences.getSavedId(this.context31);
        AlarmByCustidClassifyRequest.getAlarmByCustidAndClassify(this.context31, custId, pageno, limit, new RecordCallback(this));
    }
}
