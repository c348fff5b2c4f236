/*
 * Handles taps on the SettingAct settings list, with the tapped SettingType's decimal code picking
 * the action. Most codes build an Intent to another screen, which is started at the end.
 * Sensitivity, logout, map type and unknown codes act directly and return. The logout dialog
 * builder is created once and kept on the activity.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.SettingType;
import com.calrolix.dagps.util.AppConfig;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingAct activity;

    SettingItemClickListener(SettingAct settingact) {
        activity = settingact;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent;
        // The item comes from the activity's adapter at the tapped position and must be a
        // SettingType.
        SettingType settingType = (SettingType) activity.settingAdapter.getItem(position);
        switch (settingType.decimal) {
            case 1: // 修改基本资料
                intent = new Intent(activity, EditBasicDataAct.class);
                break;
            case 2: // 修改密码
                intent = new Intent(activity, ModifyPswAct.class);
                break;
            case 3: // 个人报警提醒设置
                // Code 3 opens AlarmSettingAct when AppConfig.isOnline is true and
                // PushTipSettingsAct otherwise.
                if (AppConfig.isOnline) {
                    intent = new Intent(activity, AlarmSettingAct.class);
                } else {
                    intent = new Intent(activity, PushTipSettingsAct.class);
                }
                break;
            case 4: // 摇一摇灵敏度
                // The sensitivity list, with the shake note over it the first time.
                activity.showSensitivityDialog();
                activity.checkFirstRun();
                return;
            case 5: // 一键分享
                intent = new Intent(activity, OneKeyShareAct.class);
                break;
            case 6: // 充值中心
                intent = new Intent(activity, RechargeAct.class);
                break;
            case 7: //  关于
                intent = new Intent(activity, AboutAct.class);
                break;
            case 8: // 安全退出
                // The builder is set up on the first logout tap and cached in
                // activity.logoutDialog, so later taps reuse the same title, message and
                // listeners.
                if (activity.logoutDialog == null) {
                    activity.logoutDialog = new AlertDialog.Builder(activity);
                    activity.logoutDialog
                            .setTitle(
                                    activity.getResources()
                                            .getString(
                                                    R.string.xn_tishi));
                    activity.logoutDialog
                            .setMessage(
                                    activity.getResources()
                                            .getString(
                                                    R.string.main_tuichudenglu));
                    activity.logoutDialog
                            .setPositiveButton(
                                    activity.getResources()
                                            .getString(
                                                    R.string.str_ok),
                                    activity.logoutConfirmListener);
                    activity.logoutDialog
                            .setNegativeButton(
                                    activity.getResources()
                                            .getString(
                                                    R.string.home_quxiao),
                                    activity.logoutCancelListener);
                    // The dialog returned by create is not kept; Builder.show builds and shows a
                    // new dialog on every tap.
                    activity.logoutDialog.create();
                }
                activity.logoutDialog.show();
                return;
            case 9: // 地图类型切换
                // The picker gets a MapSourceChangeListener that holds this listener, and the
                // method returns without starting an activity.
                MapTypeManager.getInstance().showMapTypePicker(activity, new MapSourceChangeListener(SettingItemClickListener.this));
                return;
            default:
                // Unknown codes do nothing, so only the cases that assign intent reach
                // startActivity.
                return;
        }
        activity.startActivity(intent);
    }
}
