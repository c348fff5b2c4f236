/*
 * Reports BalancePresenter's order request: errors become a message, and each result list starts a
 * new thread running FirstOrderTask, so onList returns before the view sees the order.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ThreadedOrderCallback extends DataListener.DataListenerAdapter {
        final BalancePresenter owner;

        ThreadedOrderCallback(BalancePresenter owner)
        {
            this.owner = owner;
        }

      @Override
      public   void onError(NetworkReasonEnums reason, String errorMsg)
        {
            owner.showMessage(owner.context5, errorMsg);
        }

        @Override
        public void onList(List list) {
            new Thread(new FirstOrderTask(this, list)).start();
        }
    }
