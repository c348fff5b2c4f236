/*
 * OK-button handler for a number input dialog. A non-empty entry is either opened in a new
 * LimitLineAct as a tail number or passed to LimitLineAct.sendSpeedLimit as a speed. Empty input
 * does nothing.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 输入确定按钮
 */
final class LimitLineInputDialogListener implements DialogInterface.OnClickListener {
    final EditText input;
    final boolean isTailNumber;
    final Context context;

    LimitLineInputDialogListener(EditText input, boolean isTailNumber, Context context) {
        this.input = input;
        this.isTailNumber = isTailNumber;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String str = input.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            // The text is parsed as a double and then truncated, so 45.9 becomes 45. Text that is
            // not a number throws NumberFormatException.
            int number = (int) Double.parseDouble(str);
            if (isTailNumber) {//尾数限行,非尾数传速度
                Intent intent = new Intent(context, LimitLineAct.class);
                intent.putExtra("isTailNumber", true);
                intent.putExtra("number", number);
                context.startActivity(intent);
            } else {
                LimitLineAct.sendSpeedLimit(number, context);
            }
        }
    }
}
