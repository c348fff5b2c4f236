/*
 * onClick has an empty body, so a dialog button given this listener runs no presenter code.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        final TrackHistoryPresenter owner;


        NoOpDialogClickListener(TrackHistoryPresenter owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
