/*
 * Settings screen for the selected vehicle. initViews finds two toggles and two rows and asks
 * DefencePresenter2 to load the defence record, which comes back through showDefence and sets both
 * toggles. Toggle clicks go back to the presenter to save the defence status or the speed limit.
 * The defence row opens DefenceSettingAct with the loaded record, and the command row fills
 * DynamicUserHolder before opening the Command module activity.
 */
package com.calrolix.dagps.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.example.Command.view.act.MyActivity;
import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.UserDefenceView;
import com.calrolix.dagps.presenter.DefencePresenter2;
import com.calrolix.dagps.view.act.CarLocAct;
import com.calrolix.dagps.view.act.DefenceSettingAct;
import com.example.ZhongxingLib.entity.GpsUserDefence;
import com.calrolix.dynamicload.DynamicUserHolder;
import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.utils.CarInfoCache;

public class SettingFrag extends BaseFragment implements View.OnClickListener, UserDefenceView {

    private View rootView4;
    private ToggleButton speedToggle, defenceToggle;
    private RelativeLayout defenceLayout, commandLayout;
    private CarLocAct activity;
    private DefencePresenter2 presenter;
    private GpsUserDefence defence;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView4 = inflater.inflate(R.layout.frag_setting, null);
        // activity is assigned in createView, so it is set before any click can use it. A host
        // that is not a CarLocAct makes this cast throw ClassCastException.
        activity = (CarLocAct) getActivity();
        return rootView4;
    }

    @Override
    public void setListeners() {
        speedToggle.setOnClickListener(this);
        defenceToggle.setOnClickListener(this);

        defenceLayout.setOnClickListener(this);
        commandLayout.setOnClickListener(this);

    }

    @Override
    public void initViews() {
        speedToggle = (ToggleButton) rootView4.findViewById(R.id.tb_over_speed_setting);
        defenceToggle = (ToggleButton) rootView4.findViewById(R.id.tb_defence_switch);
        defenceLayout = (RelativeLayout) rootView4.findViewById(R.id.rl_defence_setting);
        commandLayout = (RelativeLayout) rootView4.findViewById(R.id.rl_send_command);

        presenter = new DefencePresenter2(getActivity(), SettingFrag.this);
        presenter.loadDefenceInfo();
    }

    @Override
    public void showDefence(GpsUserDefence defence) {
        // The record is kept for the defence row, which passes it on. It is null until this
        // callback runs.
        this.defence = defence;
        // A status of 0 unchecks the defence toggle, and any other value checks it.
        if (defence.getDefenceStatus()==0) {
            defenceToggle.setChecked(false);
        }else {
            defenceToggle.setChecked(true);
        }

        // The speed toggle is checked only for a limit above 5. A limit of 5 or less, including
        // the "0" saved when it is switched off, shows as off.
        if (defence.getSpeedLimit()>5) {
            speedToggle.setChecked(true);
        }else {
            speedToggle.setChecked(false);
        }
    }

    @Override
    public void setDefenceState(boolean open) {

        // Only the speed toggle is changed here; the defence toggle keeps its state.
        speedToggle.setChecked(open);
    }

    @Override
    public void onClick(View v) {
        if (v==speedToggle) {
            // The click has already flipped the toggle, so a checked state means it was just
            // switched on. It is set back to off and the presenter's time input dialog is shown.
            // Switching it off saves "0".
            if (speedToggle.isChecked()) {
                speedToggle.setChecked(false);
                presenter.showTimeInputDialog();
            } else {
                presenter.saveSpeedLimit("0");
            }
        } else if (v==defenceToggle) {
            // The toggle has already flipped when onClick runs, so its new state is saved as is.
            presenter.saveDefenceStatus(defenceToggle.isChecked());


        }else if (v==defenceLayout) {
            Intent intent = new Intent();
            // If showDefence has not run yet, defence is still null and the extra carries null.
            intent.putExtra("gpsUserDefence", defence);
            activity.startAct(getActivity(), DefenceSettingAct.class, intent);

        }else if (v==commandLayout) {
            // The Command module works for the user and car in DynamicUserHolder, handed on as
            // main menu item 11 does.
            User user = LoginUtils.getLastLogin(getActivity());
            // The last login and the cached car are both dereferenced, so a null from either
            // throws here. UserInfo gets the service URL, user name, password, SIM id and mds
            // value, and then the user id and product type.
            CarInfo carInfo = CarInfoCache.getCarInfo(getActivity());
            UserInfo ui = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(), carInfo.getSim_id(),
                    user.getMds());
            ui.userId = user.getUserId();
            ui.productType = carInfo.getProduct_type();
            DynamicUserHolder.userInfo = ui;
            activity.startAct(getActivity(), MyActivity.class, null);

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
