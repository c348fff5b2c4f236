/*
 * Listens for editor actions on the verification screen's code field and closes the soft keyboard
 * when Done is pressed.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's Done on the code field closes the keyboard; other actions keep their default
 * handling.
 */
class SmsEditorActionListener implements TextView.OnEditorActionListener {
    final VerificationSmsAct activity;

    SmsEditorActionListener(VerificationSmsAct act) {
        this.activity = act;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The manager comes from the field's own context; the window token ties the hide
            // request to the field's window.
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning true consumes Done, so the platform's default handling does not run for
            // it. Returning false leaves every other action to the platform.
            return true;
        }
        return false;
    }
}
