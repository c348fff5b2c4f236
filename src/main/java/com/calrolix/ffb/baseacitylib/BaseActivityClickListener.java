/*
 * Routes BaseActivity title-bar clicks by view id. btn_back_title1 calls onBackButtonClicked,
 * while btn_refresh_time, tv_car_num and btn_save all call onRefresh with the activity's current
 * refreshMode. Other ids are ignored.
 */
package com.calrolix.ffb.baseacitylib;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_title1) {
            activity.onBackButtonClicked();
        }else if (v.getId() == R.id.btn_refresh_time ||v.getId() == R.id.tv_car_num||v.getId() == R.id.btn_save) {
            activity.onRefresh(activity.refreshMode);
        }
    }
}
