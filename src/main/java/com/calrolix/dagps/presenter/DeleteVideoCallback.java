/*
 * Handles the result of deleting one video for VideoController, keeping the adapter position
 * captured when the delete was started.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;

import java.util.List;

class DeleteVideoCallback extends DataListener.DataListenerAdapter {
        final VideoController owner;
        final int position;

        DeleteVideoCallback(VideoController owner, int position) {
            this.owner = owner;
            this.position = position;
        }


      @Override
      public   void onError(NetworkReasonEnums reason, String errorMsg) {
            owner.showMessage(owner.context3, errorMsg);
        }

        @Override
        public void onList(List list) {
            // On success the view gets that position before the success message is shown; an error
            // leaves the view unchanged.
            owner.view.showProgress(position);
            owner.showMessage(owner.context3, owner.context3.getString(R.string.str_del_success));
        }
    }
