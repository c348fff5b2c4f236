/*
 * Saves a number typed into a TimeInputDialog. Mode 0 stores it as the index time and any other
 * mode stores it as the location time; the dialog's settings listener is then told, and a success
 * toast is shown.
 */
package com.calrolix.dagps.presenter;

import android.content.DialogInterface;

import com.calrolix.dagps.R;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

class InputSaveListener implements DialogInterface.OnClickListener {
	final TimeInputDialog presenter;
	final int mode;
	InputSaveListener(TimeInputDialog dialog,int mode){
		this.presenter=dialog;
		this.mode=mode;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		try {
			String time=presenter.timeInput.getText()
					.toString().trim();
			// Any failure, including empty or non-numeric text, lands in the catch. It shows the
			// str_input_right_info hint and returns before the success toast.
			int currentInputTime = Integer
					.parseInt(time);
			if (mode==0) {
				AppPreferences.saveIndexTime(presenter.context,
						currentInputTime);
				// The listener receives the trimmed text, not the parsed int: input "030" stores
				// 30 but reports "030".
				presenter.settings.onIndexTime(time);
			} else {
				AppPreferences.saveLocTime(presenter.context,
						currentInputTime);
				presenter.settings.onLocationTime(time);
			}
		} catch (Exception e) {
			ToastUtil.show(presenter.context,
					presenter.context.getString(R.string.str_input_right_info));
			e.printStackTrace();
			return;
		}

		ToastUtil.show(presenter.context,
				presenter.context.getString(R.string.str_setting_success));

	}
}
