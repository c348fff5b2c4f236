/*
 * Click handler that dismisses the owner's optionDialog. showQuickDialog attaches it to the cancel
 * view, and the dismiss then reaches ClearOnDismissListener.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final TrackHistoryPresenter owner;

    CloseDialogListener(TrackHistoryPresenter trackHistoryPresenter) {
        owner = trackHistoryPresenter;
    }

    @Override
    public void onClick(View view) {
        owner.optionDialog.dismiss();
    }
}
