/*
 * Routes BaseFragmentActivity title-bar clicks by view id. btn_back_title1 calls onBackClicked,
 * while btn_refresh_time, tv_car_num and btn_save all call onButtonAction with the activity's
 * refreshMode. Other ids are ignored.
 */
package com.calrolix.ffb.baseacitylib;

import android.view.View;

class FragmentClickListener implements View.OnClickListener
{
    final BaseFragmentActivity activity;

    FragmentClickListener(BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_title1) {
            activity.onBackClicked();
        }else if (v.getId() == R.id.btn_refresh_time ||v.getId() == R.id.tv_car_num||v.getId() == R.id.btn_save) {
            activity.onButtonAction(activity.refreshMode);
        }
    }
}
