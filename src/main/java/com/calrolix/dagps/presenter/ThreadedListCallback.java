/*
 * Reports DeviceListPresenter's device-list request: errors become a message, and each successful
 * list goes to a NonEmptyListTask on a newly started thread.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ThreadedListCallback extends DataListener.DataListenerAdapter {
        final DeviceListPresenter owner;

        ThreadedListCallback(DeviceListPresenter owner) {
            this.owner = owner;
        }

      @Override
      public   void onError(NetworkReasonEnums reason, String errorMsg)
        {
            owner.showMessage(owner.context4, errorMsg);
        }

        @Override
        public void onList(List list) {

            // A new thread starts for each result, so onList returns before the view is updated.
            new Thread(new NonEmptyListTask(this, list)).start();
        }
    }
