/*
 * Maps the status radio buttons of CarTreeListAct to carListAdapter.filterByStatus: all gives -1,
 * on gives 1, off gives 0, and any other id changes nothing.
 */
package com.calrolix.dagps.view.act;

import android.widget.RadioGroup;

import com.calrolix.dagps.R;

/**
 * 设备树选中监听器
 */
class CarTreeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CarTreeListAct activity;

    CarTreeCheckListener(CarTreeListAct carTreeListAct) {
        activity = carTreeListAct;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_all) {
            activity.carListAdapter.filterByStatus(-1);
        } else if (checkedId == R.id.rb_on) {
            activity.carListAdapter.filterByStatus(1);
        } else if (checkedId == R.id.rb_off) {
            activity.carListAdapter.filterByStatus(0);
        }
    }
}
