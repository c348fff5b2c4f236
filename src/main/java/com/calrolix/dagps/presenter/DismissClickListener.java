/*
 * Closes the presenter's customDialog on click; the dialog must still be set, since dismiss on a
 * null reference throws.
 */
package com.calrolix.dagps.presenter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
        final TrackHistoryPresenter owner;
        DismissClickListener(TrackHistoryPresenter owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.customDialog.dismiss();
        }
    }
