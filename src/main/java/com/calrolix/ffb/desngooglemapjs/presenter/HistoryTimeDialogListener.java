/*
 * Handles the cancel and confirm views of TimeSelectPresenter's custom time dialog. Cancel only
 * dismisses timeDialog. Confirm reads the chosen range and queries and dismisses only when both
 * ends are set; otherwise it leaves the dialog open.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;
import android.widget.Toast;

import com.calrolix.ffb.desngooglemapjs.R;

class HistoryTimeDialogListener implements View.OnClickListener {
    final TimeSelectPresenter owner;

    HistoryTimeDialogListener(TimeSelectPresenter timeselectpresenter) {
        owner = timeselectpresenter;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel_dialog_google_js) {
            owner.timeDialog.dismiss();
            return;
        }
        if (view.getId() == R.id.tv_pos_dialog) {
            long al[] = owner.getGuijiTimeRange();
            // A zero slot means that end was not picked. The start is checked first, so when both
            // are missing only the start-time toast appears.
            if (al[0] == 0L) {
                Toast.makeText(owner.context, owner.context.getResources().getString(R.string.startTime_empty), Toast.LENGTH_LONG).show();
                return;
            }
            if (al[1] == 0L) {
                Toast.makeText(owner.context, owner.context.getResources().getString(R.string.endTime_empty), Toast.LENGTH_LONG).show();
                return;
            } else {
                // Here both values are non-zero, and they go to queryTrack unchecked for order or
                // length.
                owner.queryTrack(al[0], al[1]);
                owner.timeDialog.dismiss();
                return;
            }
        }
    }
}
