/*
 * Positive-button handler for the TrackFrag location dialog. It saves false through
 * AppPreferences.saveSwitchTip, the setting RoadConditionCheckListener reads with isSwitchTipOn,
 * and then dismisses the dialog.
 */
package com.calrolix.dagps.view.fragment;

import android.content.DialogInterface;

import com.calrolix.dagps.util.AppPreferences;

class ConfirmDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final TrackFrag fragment;

    ConfirmDialogListener(TrackFrag trackfragment)
    {
        fragment = trackfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AppPreferences.saveSwitchTip(fragment.getActivity(), false);
        dialog.dismiss();
    }
}
