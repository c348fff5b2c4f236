/*
 * Editor action handler for a command value field: on the Done action it hides the soft keyboard,
 * stores the typed text in the holder's command content, broadcasts that content and closes the
 * page.
 */
package com.example.Command.view.act;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SendCommandEditorListener implements TextView.OnEditorActionListener {
	final SetValue valueHolder;

	SendCommandEditorListener(SetValue activity) {
		this.valueHolder = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// The broadcast action and the extra key are both "commandContent"; a receiver has to
			// match that exact string.
			Intent intent = new Intent("commandContent");
			// The typed text goes into both value and real value.
			valueHolder.content.setValue(valueHolder.editText.getText().toString());
			valueHolder.content.setRealValue(valueHolder.editText.getText().toString());
			intent.putExtra("commandContent", valueHolder.content);
			valueHolder.context.sendBroadcast(intent);
			// The page is closed only after the broadcast is sent, so the content leaves before
			// the screen goes.
			valueHolder.finishPage();
			return true;
		}
		// Any other action returns false, leaving the default editor handling in place.
		return false;
	}
}
