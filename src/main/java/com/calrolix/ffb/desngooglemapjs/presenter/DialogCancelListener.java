/*
 * Click handler for the cancel button of the track time dialog; its body is empty, so cancelling
 * changes no state.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final TrackHistoryPresenter presenter;

    DialogCancelListener(TrackHistoryPresenter trackHistoryPresenter) {
        presenter = trackHistoryPresenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
