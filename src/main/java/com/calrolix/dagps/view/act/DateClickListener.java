/*
 * Opens the activity's time picker when the annual-review or maintenance row is clicked. It passes
 * 1 for view_nian_shen and 2 for view_bao_yang, and ignores clicks on any other id.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

import com.calrolix.dagps.R;

/**
 * 年审、保养时间选择监听器
 */

class DateClickListener implements View.OnClickListener{
    EditBasicDataAct activity;

    DateClickListener(EditBasicDataAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_nian_shen:
                activity.showTimePicker(1);
                break;
            case R.id.view_bao_yang:
                activity.showTimePicker(2);
                break;
        }
    }
}
