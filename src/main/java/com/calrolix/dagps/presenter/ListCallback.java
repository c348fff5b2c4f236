/*
 * Receives DeviceListPresenter's custom-tree result and passes the list to showFirst as it is,
 * empty or not; errors are shown as a toast.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

import java.util.List;

class ListCallback extends DataListener.DataListenerAdapter {
        final DeviceListPresenter owner;

        ListCallback(DeviceListPresenter owner) {
            this.owner = owner;
        }

     @Override
     public   void onError(NetworkReasonEnums reason, String errorMsg) {
            ToastUtil.show(owner.context4, errorMsg);
        }

        @Override
        public void onList(List list) {
            // Unlike ThreadedListCallback, this calls the view directly inside onList, with no
            // extra thread and no emptiness check.
            owner.view.showFirst(list);
        }
    }
