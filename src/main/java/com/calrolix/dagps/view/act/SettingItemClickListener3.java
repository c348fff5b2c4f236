/*
 * Reads the SettingType at the tapped position from activity.adapter and acts on its decimal code.
 * Codes 1, 3, 4, 5 and 7 open a screen through an Intent, 8 asks for logout confirmation, 9 opens
 * a screen through openActivity, and other codes do nothing.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.SettingType;

class SettingItemClickListener3 implements AdapterView.OnItemClickListener {
	
	final SystemSettingAct activity;
	
	SettingItemClickListener3(SystemSettingAct act) {
		activity = act;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		Intent intent =null;
		switch (((SettingType) activity.adapter.getItem(position)).decimal) {
		case 1:
			intent = new Intent(activity, ModifyPswAct.class);
			break;
		case 3:
			intent = new Intent(activity, SettingOptionAct.class);
			break;
		case 4:
			intent = new Intent(activity, OneKeyShareAct.class);
			break;
		case 5:
			intent = new Intent(activity, PushTipSettingsAct.class);
			break;
		case 7:
			intent = new Intent(activity, AboutAct.class);
			break;
		case 8:
			// The builder is made once and kept on the activity. Its buttons use the activity's
			// logoutListener and cancelListener, and each show() call creates and shows a new
			// dialog from it.
			if (activity.logoutDialog == null) {
				activity.logoutDialog = new AlertDialog.Builder(activity);
				activity.logoutDialog.setTitle(activity.getResources().getString(R.string.xn_tishi));
				activity.logoutDialog.setMessage(activity.getResources().getString(R.string.main_tuichudenglu));
				activity.logoutDialog.setPositiveButton(activity.getResources().getString(R.string.home_queding),
						activity.logoutListener);
				activity.logoutDialog.setNegativeButton(activity.getResources().getString(R.string.home_quxiao),
						activity.cancelListener);
				activity.logoutDialog.create();
			}
			activity.logoutDialog.show();
			break;
		case 9:
			 // This case starts its screen through openActivity, so intent stays null and the
			 // final start is skipped.
			 activity.openActivity(activity, RefreshTimeSettingAct.class,null);
			break;
		default:
			
			break;
		}
		// Only cases 1, 3, 4, 5 and 7 leave an intent to start.
		if(intent!=null){
		activity.startActivity(intent);}
	}

}
