/*
 * Reacts to the radio group on the alarm totals screen by asking the presenter for records
 * filtered by the activity's classify.
 */
package com.calrolix.dagps.view.act;

import android.widget.RadioGroup;

import com.calrolix.dagps.R;

class AlarmTotalCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AlarmTotalAct activity;

    AlarmTotalCheckedListener(AlarmTotalAct act) {
        this.activity = act;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // rb_one passes 1440 as the first argument and rb_other passes 4320, three times as large.
        // Any other checked id makes no query.
        switch (checkedId) {
            case R.id.rb_one:
                activity.presenter.queryRecords(1440, activity.classify);
                break;
            case R.id.rb_other:
                activity.presenter.queryRecords(4320, activity.classify);
                break;
        }
    }
}
