/*
 * Handles a pick in the limit-line time dialog. It first dismisses LimitLineAct's shared static
 * timeDialog, then either opens LimitLineAct with a non-tail-number value or shows the speed limit
 * dialog.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LimitLineDialogItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;

    LimitLineDialogItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LimitLineAct.timeDialog.dismiss();
        Intent intent = new Intent(context, LimitLineAct.class);
        // Positions 0, 1 and 3 send number 1, 0 and -1. Position 2 shows the speed limit dialog
        // and returns without starting an activity, and so does any other position.
        switch (position) {
            case 0:
                intent.putExtra("isTailNumber", false);
                intent.putExtra("number", 1);
                break;
            case 1:
                intent.putExtra("isTailNumber", false);
                intent.putExtra("number", 0);
                break;
            case 2:
                LimitLineAct.showSpeedLimitDialog(true, context);
                return;
            case 3:
                intent.putExtra("isTailNumber", false);
                intent.putExtra("number", -1);
                break;
            default:
                return;
        }
        context.startActivity(intent);
    }
}
