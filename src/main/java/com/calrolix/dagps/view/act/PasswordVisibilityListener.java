/*
 * Toggles password visibility on the change-password screen. When the rb_show_psw button is
 * checked, its icon becomes the show drawable and the activity applies the plain-text
 * transformation. When it is unchecked, the hide drawable and password masking return. Other
 * buttons are ignored.
 */
package com.calrolix.dagps.view.act;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.calrolix.dagps.R;

/**
 * 修改密码页密码可见监听
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	private final ModifyPswAct activity;

	PasswordVisibilityListener(ModifyPswAct act) {
		this.activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.rb_show_psw:
			if (isChecked) {
				activity.cbShowPsw.setCompoundDrawables(
						activity.drawableShow, null, null, null);
				activity.applyTransformation(HideReturnsTransformationMethod
						.getInstance());
			} else {
				activity.cbShowPsw.setCompoundDrawables(
						activity.drawableHide, null, null, null);
				activity.applyTransformation(PasswordTransformationMethod
						.getInstance());
			}
			break;
		default:
			break;
		}
	}
}
