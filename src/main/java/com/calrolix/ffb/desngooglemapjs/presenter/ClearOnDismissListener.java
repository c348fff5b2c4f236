/*
 * Sets the owning TrackHistoryPresenter's optionDialog back to null on dismiss. showQuickDialog
 * returns early while that field is set, so this reset is what lets the preset dialog open again.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.DialogInterface;

class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    final TrackHistoryPresenter owner;

    ClearOnDismissListener(TrackHistoryPresenter trackHistoryPresenter) {
        owner = trackHistoryPresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        owner.optionDialog = null;
    }
}
