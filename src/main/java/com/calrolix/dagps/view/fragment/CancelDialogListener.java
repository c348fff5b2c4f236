/*
 * Negative-button handler for the dialog from TrackFrag.showLocationDialog. It only dismisses the
 * dialog, so the switch tip stays on and is shown again later.
 */
package com.calrolix.dagps.view.fragment;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final TrackFrag fragment;

    CancelDialogListener(TrackFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
