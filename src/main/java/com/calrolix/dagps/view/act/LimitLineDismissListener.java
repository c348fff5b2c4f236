/*
 * Click handler that dismisses LimitLineAct's shared static timeDialog.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

final class LimitLineDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        LimitLineAct.timeDialog.dismiss();
    }
}
