/*
 * Confirm-button handler for a parameter input dialog: a blank entry gets a toast and the dialog
 * stays open, otherwise the dialog closes, the entry goes into the ValueCommand and the command is
 * passed to SentTypeAct.onValuedCmd.
 */
package com.example.Command.view.act;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.Command.R;
import com.example.Command.bean.ValueCommand;

class ParamConfirmListener implements View.OnClickListener {
	final SentTypeAct activity;
	final EditText input;
	final AlertDialog dialog;
	final ValueCommand command;
	final String paramType;

	ParamConfirmListener(SentTypeAct activity, EditText input,
			AlertDialog dialog, ValueCommand command, String paramType) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
		this.command = command;
		this.paramType = paramType;
	}

	@Override
	public void onClick(View v) {
		// Trimmed first, so an entry of only spaces counts as empty.
		String value = input.getText().toString().trim();
		if (TextUtils.isEmpty(value)) {
			ToastUtil.show(activity.context, activity.getString(R.string.str_params_can_not_empty));
			return;
		}
		dialog.dismiss();
		// The display name key is the activity content's name key with the raw entry appended,
		// taken before any offset below is applied.
		command.setNameResKey(activity.content.getNameResKey() + value);
		// A paramType containing "-1" or "+1" shifts the numeric entry by one, e.g. "5" becomes
		// "4" or "6"; "-1" is checked first, and a non-numeric entry makes parseInt throw
		// NumberFormatException.
		if (paramType.contains("-1") && !TextUtils.isEmpty(value)) {
			value = Integer.parseInt(value) - 1 + "";
		} else if (paramType.contains("+1") && !TextUtils.isEmpty(value)) {
			value = Integer.parseInt(value) + 1 + "";
		}
		command.setValue(value);
		activity.onValuedCmd(command);
	}
}
