/*
 * Clears the owning TimeSelectPresenter's historyDialog field when that dialog is dismissed, so
 * the owner holds no reference to a closed dialog.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.DialogInterface;

class ClearHistoryOnDismissListener implements DialogInterface.OnDismissListener {
    final TimeSelectPresenter owner;

    ClearHistoryOnDismissListener(TimeSelectPresenter timeselectpresenter) {
        owner = timeselectpresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        owner.historyDialog = null;
    }
}
