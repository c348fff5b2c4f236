/*
 * Handles cancel and confirm on TrackHistoryPresenter's custom range dialog. Cancel dismisses
 * timeDialog. Confirm takes getPickedRange and, once both ends are non-zero, passes them to
 * queryRange.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;
import android.widget.Toast;

import com.calrolix.ffb.desngooglemapjs.R;

class TimeDialogClickListener implements View.OnClickListener {
    final TrackHistoryPresenter owner;

    TimeDialogClickListener(TrackHistoryPresenter trackHistoryPresenter) {
        owner = trackHistoryPresenter;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel_dialog_google_js) {
            owner.timeDialog.dismiss();
            return;
        }
        if (view.getId() == R.id.tv_pos_dialog) {
            long al[] = owner.getPickedRange();
            // Zero marks an end that was never picked; the start is checked first.
            if (al[0] == 0L) {
                Toast.makeText(owner.context, owner.context.getResources().getString(R.string.startTime_empty), Toast.LENGTH_LONG).show();
                return;
            }
            if (al[1] == 0L) {
                Toast.makeText(owner.context, owner.context.getResources().getString(R.string.endTime_empty), Toast.LENGTH_LONG).show();
                return;
            } else {
                // The dialog closes even when queryRange rejects a span over three days, because
                // its boolean result is ignored.
                owner.queryRange(al[0], al[1]);
                owner.timeDialog.dismiss();
                return;
            }
        }
    }
}
