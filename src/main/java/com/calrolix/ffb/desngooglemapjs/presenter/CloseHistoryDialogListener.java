/*
 * Click handler that dismisses the owning TimeSelectPresenter's historyDialog, so that field must
 * be non-null whenever the click arrives.
 */
package com.calrolix.ffb.desngooglemapjs.presenter;

import android.view.View;

class CloseHistoryDialogListener implements View.OnClickListener {
    final TimeSelectPresenter owner;

    CloseHistoryDialogListener(TimeSelectPresenter timeselectpresenter) {
        owner = timeselectpresenter;
    }

    @Override
    public void onClick(View view) {
        owner.historyDialog.dismiss();
    }
}
