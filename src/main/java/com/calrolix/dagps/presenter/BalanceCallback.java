/*
 * Reports the results of the unit-price request started by BalancePresenter.loadAppConfig back to
 * its view.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class BalanceCallback extends DataListener.DataListenerAdapter {
        final BalancePresenter owner;

        BalanceCallback(BalancePresenter owner) {
            this.owner = owner;
        }

      @Override
      public   void onError(NetworkReasonEnums reason, String errorMsg) {
            // Shows the error text first, then tells the view that the request failed.
            owner.showMessage(owner.context5, errorMsg);
            owner.view.onFail();
        }

        @Override
        public void onList(List list) {
            // A null or empty list leaves the view untouched.
            if (list != null && list.size() > 0) {
                owner.view.showList(list);
            }

        }
    }
