/*
 * Switches CarLocAct between its four tabs when a radio button is checked. Each branch sets the
 * title, configures the title button through initRefreshButton with an index from 0 to 3, creates
 * the tab's fragment on first use and caches it in the activity, then hands it to switchFragment
 * for the fl_root container.
 */
package com.calrolix.dagps.view.act;

import android.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.calrolix.dagps.R;
import com.calrolix.dagps.view.fragment.InfoFrag;
import com.calrolix.dagps.view.fragment.PlayBackFrag;
import com.calrolix.dagps.view.fragment.SettingFrag;
import com.calrolix.dagps.view.fragment.TrackFrag;

class CarLocTabListener implements RadioGroup.OnCheckedChangeListener {
    final CarLocAct activity;

    CarLocTabListener(CarLocAct carLocAct) {
        activity = carLocAct;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays null for any id outside the four tabs, so the final check skips the switch.
        Fragment fragment = null;
        if (checkedId == R.id.rb_info) {
            activity.setTitleText(activity.getString(R.string.str_info));
            // Only the info and track tabs keep the returned button in titleButton; playback
            // styles its button without storing it, and setting hides it with GONE.
            activity.titleButton = activity.initRefreshButton(View.VISIBLE, 0);
            // Clearing the text leaves only the icon_setoil background visible.
            activity.titleButton.setText("");
            activity.titleButton.setBackgroundResource(R.drawable.icon_setoil);
            // Fragments are created lazily and reused, so returning to a tab shows the same
            // instance.
            if (activity.infoFrag == null) {
                activity.infoFrag = new InfoFrag();
            }
            fragment = activity.infoFrag;

        } else if (checkedId == R.id.rb_track) {
            activity.setTitleText(activity.getString(R.string.str_track));
            activity.titleButton = activity.initRefreshButton(View.VISIBLE, 1);
            activity.titleButton.setBackgroundResource(R.drawable.refresh_time);
            if (activity.trackFrag == null) {
                activity.trackFrag = new TrackFrag();
            }
            fragment = activity.trackFrag;

        } else if (checkedId == R.id.rb_playback) {
            activity.setTitleText(activity.getString(R.string.str_playback));
            activity.initRefreshButton(View.VISIBLE, 2).setBackgroundResource(R.drawable.time_history);
            if (activity.playbackFrag == null) {
                activity.playbackFrag = new PlayBackFrag();
            }
            fragment = activity.playbackFrag;

        } else if (checkedId == R.id.rb_setting) {
            activity.setTitleText(activity.getString(R.string.str_setting));
            activity.initRefreshButton(View.GONE, 3);
            if (activity.settingFrag == null) {
                activity.settingFrag = new SettingFrag();
            }
            fragment = activity.settingFrag;
        }
        if (fragment != null) {
            activity.switchFragment(R.id.fl_root, fragment);
        }
    }
}
