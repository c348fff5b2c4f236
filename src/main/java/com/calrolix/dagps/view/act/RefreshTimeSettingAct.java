/*
 * Lets the user set two refresh times. Tapping either row opens a TimeInputDialog: the location
 * row passes 1 and the index row passes 0. The dialog reports through the NameCallback methods
 * onIndexTime and onLocationTime, which put the chosen text into the matching TextView. Nothing is
 * stored by this class itself.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.NameCallback;
import com.calrolix.dagps.presenter.TimeInputDialog;

public class RefreshTimeSettingAct extends BaseActMotionFinish implements NameCallback, View.OnClickListener {
    private TextView indexTimeText, locTimeText;
    private RelativeLayout indexTimeLayout, locTimeLayout;
    private TimeInputDialog timePresenter;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_refreshtime_setting);
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(getString(R.string.str_refresh_time_setting));
        indexTimeText = (TextView) findViewById(R.id.tv_index_time);
        locTimeText = (TextView) findViewById(R.id.tv_loc_time);
        indexTimeLayout = (RelativeLayout) findViewById(R.id.rl_index_time);
        locTimeLayout = (RelativeLayout) findViewById(R.id.rl_loc_time);
        // The dialog gets this activity both as its context and as the NameCallback that receives
        // the chosen times.
        timePresenter = new TimeInputDialog(this, this);
    }

    @Override
    public void bindListeners() {
        indexTimeLayout.setOnClickListener(this);
        locTimeLayout.setOnClickListener(this);
    }

    @Override
    public void onIndexTime(String time) {
        // The time text is shown as given, with no formatting or checks.
        indexTimeText.setText(time);
    }

    @Override
    public void onLocationTime(String time) {
        locTimeText.setText(time);
    }

    @Override
    public void onClick(View v) {
        // The whole row layout is the click target, not just its text; any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_loc_time:
                timePresenter.showTimeDialog(1);
                break;
            case R.id.rl_index_time:
                timePresenter.showTimeDialog(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(int position) {
    }
}
