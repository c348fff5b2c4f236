/*
 * Reports the outcome of a DefencePresenter configuration request; name is captured when the
 * request starts and is written to the data store only on success.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class ConfigCallback extends DataListener.DataListenerAdapter {
         final DefencePresenter owner;
         final String name;

        ConfigCallback(DefencePresenter owner, String name) {
            this.owner = owner;
            this.name = name;
        }

      @Override
      public   void onError(NetworkReasonEnums reason, String errorMsg) {
            owner.showMessage(owner.context7, errorMsg);
        }

        @Override
        public void onList(List list) {
            // Shows the success message before storing name as the new title.
            owner.showMessage(owner.context7, owner.context7.getString(R.string.home_peizhichenggong));
            owner.dataStore.setTitle(name);
        }
    }
