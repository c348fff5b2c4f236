/*
 * Handles the Done action on the password field. It hides the soft keyboard and calls the
 * presenter's login with false. Returning true consumes Done, while other actions return false so
 * the default handling still runs.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/***
 * 密码输入确定按钮
 */
class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginAct activity;

    LoginEditorActionListener(LoginAct act) {
        this.activity = act;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            activity.presenter.login(false);
            return true;
        }
        return false;
    }
}
