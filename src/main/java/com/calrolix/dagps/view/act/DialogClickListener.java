/*
 * Dialog button listener that keeps a reference to its MainMenuClickListener and takes no action
 * when a button is clicked.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

    final MainMenuClickListener owner;

    DialogClickListener(MainMenuClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }


}
