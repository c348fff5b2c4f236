/*
 * Writes the time chosen in the picker into the start or end label of the custom range list, then
 * refreshes its adapter.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

import com.calrolix.dagps.R;

class RouteTimeClickListener implements DialogInterface.OnClickListener {
        final TrackHistoryPresenter owner;
        final int type;//0:开始    1：结束

        RouteTimeClickListener(TrackHistoryPresenter owner, int type)
        {
            this.owner = owner;
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String startStr = owner.context6.getResources().getString(R.string.guiji_start);
            if(type == 0)
            {

                // Inserting and then removing keeps two labels: [startOld, endOld] becomes
                // [startNew, startOld, endOld] and then [startNew, endOld]. After a start time is
                // set, the end picker opens.
                owner.timeLabels.add(0, startStr + ":" + owner.timePicker.getSelectedTime());
                owner.timeLabels.remove(owner.timeLabels.get(1));
                owner.showTimePicker(1);

            }else {
                String endStr = owner.context6.getResources().getString(R.string.guiji_end);
                // The same pattern at index 1, dropping the old end label that now sits at index
                // 2.
                owner.timeLabels.add(1, endStr + ":" + owner.timePicker.getSelectedTime());
                owner.timeLabels.remove(owner.timeLabels.get(2));
            }
            owner.historyAdapter.notifyDataSetChanged();
        }

    }
