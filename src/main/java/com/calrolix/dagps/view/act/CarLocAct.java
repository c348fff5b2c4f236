/*
 * A tabbed host for one vehicle. Its four fragments (info, track, playback, setting) are created
 * once in onCreateAct and swapped into fl_root. The "chooseFlag" intent extra picks the tab shown
 * first. Later tab changes go through a CarLocTabListener that holds this activity and reads its
 * package-private fragment fields. onRightClick sends the title-bar button's id to the fragment
 * behind it.
 */
package com.calrolix.dagps.view.act;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;
import com.calrolix.dagps.view.fragment.InfoFrag;
import com.calrolix.dagps.view.fragment.PlayBackFrag;
import com.calrolix.dagps.view.fragment.SettingFrag;
import com.calrolix.dagps.view.fragment.TrackFrag;

public class CarLocAct extends BaseAct {
    Fragment infoFrag;
    Fragment trackFrag;
    Fragment playbackFrag;
    Fragment settingFrag;

    private RadioButton trackTab;
    private RadioButton playbackTab;
    private RadioButton infoTab;
    private RadioButton settingTab;
    private RadioGroup tabGroup;
    Button titleButton;
    /**
     * Only 0 to 3 select a tab. Any other "chooseFlag" value leaves fl_root empty and no tab
     * checked.
     */
    private int initialTab = 0;
    /**
     * Created when the object is constructed, before any view exists. It is only attached to the
     * RadioGroup in initView.
     */
    RadioGroup.OnCheckedChangeListener tabListener = new CarLocTabListener(this);

    /**
     * A String overload beside Activity.setTitle. It writes to titleButton, not to the window
     * title.
     */
    public void setTitle(String title) {
        titleButton.setText(title);
    }

    @Override
    public void onRightClick(int id) {
        // Id 0 opens ModifyCarInfoAct with InfoFrag's user info under "getCarInfo". Id 1 refreshes
        // the track fragment and 2 resets playback; other ids do nothing. The casts hold because
        // onCreateAct filled each field with that fragment type.
        if (id == 0) {
            Intent intent = new Intent();
            intent.putExtra("getCarInfo", ((InfoFrag) infoFrag).getUserInfo());
            startAct(CarLocAct.this, ModifyCarInfoAct.class, intent);
        } else if (id == 1) {
            ((TrackFrag) trackFrag).refresh();
        } else if (id == 2) {
            ((PlayBackFrag) playbackFrag).resetPlayback();
        }
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_root_info);
        initialTab = getIntent().getIntExtra("chooseFlag", 0);
        infoFrag = new InfoFrag();
        trackFrag = new TrackFrag();
        playbackFrag = new PlayBackFrag();
        settingFrag = new SettingFrag();
    }

    @Override
    public void initView() {
        showRightTitle();
        tabGroup = (RadioGroup) findViewById(R.id.rg_root);
        // The listener is attached before the initial setChecked below, so that first check also
        // reaches it through RadioGroup's change notification.
        tabGroup.setOnCheckedChangeListener(tabListener);
        infoTab = (RadioButton) findViewById(R.id.rb_info);
        trackTab = (RadioButton) findViewById(R.id.rb_track);
        playbackTab = (RadioButton) findViewById(R.id.rb_playback);
        settingTab = (RadioButton) findViewById(R.id.rb_setting);
        if (initialTab == 0) {
            replaceFragment(R.id.fl_root, infoFrag);
            infoTab.setChecked(true);
        } else if (initialTab == 1) {
            replaceFragment(R.id.fl_root, trackFrag);
            trackTab.setChecked(true);
        } else if (initialTab == 2) {
            replaceFragment(R.id.fl_root, playbackFrag);
            playbackTab.setChecked(true);
        } else if (initialTab == 3) {
            replaceFragment(R.id.fl_root, settingFrag);
            settingTab.setChecked(true);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
