/*
 * Clears TrackHistoryPresenter's customDialog reference whenever that dialog is dismissed, by any
 * route, so the presenter no longer holds it.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
        final TrackHistoryPresenter owner;

        DialogDismissListener(TrackHistoryPresenter owner)
        {
            this.owner = owner;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            owner.customDialog = null;
        }
    }
