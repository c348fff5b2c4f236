/*
 * Click handler that joins the values of the activity's days map into a comma-separated string,
 * pads single-digit values with a leading zero, and logs the result.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.Map;

class LimitLineSummaryClickListener implements View.OnClickListener {
    final LimitLineAct activity;

    LimitLineSummaryClickListener(LimitLineAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        String strings = "";
        for (Map.Entry<String, Integer> entry : activity.days.entrySet()) {
            String result = String.valueOf(entry.getValue());
            // For example, values 5 and 12 give "05,12". The order follows the map's iteration
            // order.
            strings += result.length() == 1 ? "0" + result : result;
            // The position counter leaves out the comma after the last entry.
            if (activity.days.size() - 1 != position) {
                strings += ",";
            }
            position++;
        }
        LogUtil.log("========", strings);
    }
}
