/*
 * Routes title-bar clicks to the BFragment by view id: the back button calls onBackPressed, the
 * refresh, car and save ids call onRefresh with the fragment's refreshType, and any other id does
 * nothing.
 */
package com.calrolix.ffb.baseacitylib.view.fragment;

import android.view.View;

import com.calrolix.ffb.baseacitylib.R;

class FragmentClickListener implements View.OnClickListener {
    final BFragment fragment;
    FragmentClickListener(BFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_back_title1) {
            fragment.onBackPressed();
        }else if(v.getId()==R.id.btn_refresh_time||v.getId()==R.id.tv_car_num||v.getId()==R.id.btn_save){
            fragment.onRefresh(fragment.refreshType);
        }
    }
}
