/*
 * Handles taps in the pictures screen's resolution list. Positions 0 to 3 each pick one resolution
 * string, store it on the activity, ask it to confirm a "PICTURE" command with that value, and
 * then close the resolution dialog.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.R;

class PicturesItemClickListener2 implements AdapterView.OnItemClickListener {
    final PicturesAct activity;

    PicturesItemClickListener2(PicturesAct act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int id, long l) {

        // The switch is on the tapped position, which arrives in the parameter named id. Position
        // 4 only closes the dialog. Any other position returns early and leaves the dialog open.
        switch (id) {
            case 0:
                activity.videoResolution = activity.getResources().getString(R.string.str_video_one);
                activity.confirmTakePhoto("PICTURE", activity.videoResolution, "", "");
                break;
            case 1:
                activity.videoResolution = activity.getResources().getString(R.string.str_video_two);
                activity.confirmTakePhoto("PICTURE", activity.videoResolution, "", "");
                break;
            case 2:
                activity.videoResolution = activity.getResources().getString(R.string.str_video_three);
                activity.confirmTakePhoto("PICTURE", activity.videoResolution, "", "");
                break;
            case 3:
                activity.videoResolution = activity.getResources().getString(R.string.str_video_four);
                activity.confirmTakePhoto("PICTURE", activity.videoResolution, "", "");
                break;
            case 4:
                break;
            default:
                return;

        }
        // Reached only from cases 0 to 4, because the default case returns before this line.
        activity.resolutionDialog.dismiss();
    }
}
