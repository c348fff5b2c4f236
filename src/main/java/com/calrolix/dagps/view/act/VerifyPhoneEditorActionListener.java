/*
 * Handles Done on the phone number field. It hides the keyboard, then either warns that the number
 * matches the old one or asks the presenter to validate and submit it for the activity's phone
 * type. Done is always consumed.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class VerifyPhoneEditorActionListener implements TextView.OnEditorActionListener {
    final VerifyPhoneNumAct activity;

    VerifyPhoneEditorActionListener(VerifyPhoneNumAct act) {
        this.activity = act;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
            // Trimming before the comparison stops surrounding spaces from making the same number
            // look new.
            String phone = activity.phoneNumEdit.getText().toString().trim();
            if (phone.equals(activity.oldPhoneNum)) {
                ToastUtil.show(activity, activity.getString(R.string.str_same_verify_phone));
            } else {
                activity.phonePresenter.validateAndSubmit(activity.phoneType);
            }
            return true;
        }
        return false;
    }
}
