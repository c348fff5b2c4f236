/*
 * Handles the cancel and confirm buttons of TrackHistoryPresenter's custom time-range dialog.
 */
package com.calrolix.dagps.presenter;

import android.view.View;
import android.widget.Toast;

import com.calrolix.dagps.R;

class DialogButtonListener implements View.OnClickListener {
        final TrackHistoryPresenter owner;

        DialogButtonListener(TrackHistoryPresenter owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // Clicks on any other view are ignored.
            if(v.getId() == R.id.tv_cancel_dialog)
            {
                owner.selectDialog.dismiss();
            }else if(v.getId() == R.id.tv_pos_dialog)
            {
                // parseTimeRange returns the start and end; each is checked separately, so the
                // user is told which of the two is missing.
                long[] arr = owner.parseTimeRange();
                if(arr[0] == 0)//说明起始时间没选
                {
                    Toast.makeText(owner.context6, owner.context6.getResources().getString(R.string.startTime_empty), Toast.LENGTH_LONG).show();
                    return;
                }
                if(arr[1] == 0)//说明结束时间没选
                {
                    Toast.makeText(owner.context6, owner.context6.getResources().getString(R.string.endTime_empty), Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog stays open when checkAndQuery rejects the range, so the user can
                // correct it.
                if (owner.checkAndQuery(arr[0], arr[1])) {
                    owner.selectDialog.dismiss();
                }
            }
        }
    }
