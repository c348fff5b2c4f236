/*
 * Delivers VideoController's video-list result to its view and clears the controller's loading
 * flag on both success and error, so isLoading turns false once the request ends.
 */
package com.calrolix.dagps.presenter;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.List;

class TripCallback extends DataListener.DataListenerAdapter {
        final VideoController owner;

        TripCallback(VideoController owner) {
            this.owner = owner;
        }

      @Override
      public void onError(NetworkReasonEnums reason, String errorMsg) {
            owner.showMessage(owner.context3, errorMsg);
            owner.loading = false;
        }

        @Override
        public void onList(List list) {
            owner.view.showVideos(list);
            // The whole list is logged through its toString.
            LogUtil.log("setTripList", "videos==" + list);
            owner.loading = false;
        }
    }
