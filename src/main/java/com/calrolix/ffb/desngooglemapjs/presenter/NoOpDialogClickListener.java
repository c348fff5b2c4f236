/*
 * Dialog button handler whose onClick is empty; it stores its owner but never reads it.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final TimeSelectPresenter owner;

    NoOpDialogClickListener(TimeSelectPresenter timeselectpresenter) {
        owner = timeselectpresenter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
