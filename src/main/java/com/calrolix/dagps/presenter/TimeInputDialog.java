/*
 * Pushes the saved index and location times to a NameCallback on construction, and shows a numeric
 * input dialog on request. The time argument picks the suggested value in the hint and is handed
 * to InputSaveListener along with this owner.
 */
package com.calrolix.dagps.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.NameCallback;
import com.calrolix.dagps.util.AppPreferences;

public class TimeInputDialog extends MessagePresenter {
    final Context context;
    final NameCallback settings;
    EditText timeInput;

    public TimeInputDialog(Context context, NameCallback callback) {
        this.context = context;
        settings = callback;
        int indexTime = AppPreferences.getIndexTime(context);
        // The stored values are passed as plain decimal strings: the index time to onIndexTime and
        // the location time to onLocationTime.
        settings.onIndexTime("" + indexTime);
        int locTime = AppPreferences.getLocTime(context);
        settings.onLocationTime("" + locTime);
    }

    public void showTimeDialog(int time) {
        View timeView = LayoutInflater.from(context).inflate(R.layout.editor_time, null);
        timeInput = (EditText) timeView.findViewById(R.id.et_time);
        // A number class input brings up the numeric keyboard.
        timeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // time 1 suggests 5 and any other value suggests 30; the number fills the str_suggest_time
        // format string.
        int suggestTime = time == 1 ? 5 : 30;
        timeInput.setHint(String.format(context.getString(R.string.str_suggest_time), suggestTime));
        // A dialog shown for a finishing activity has no valid window and can throw, so the method
        // returns silently and the inflated view is discarded.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.str_time_unit)).setView(timeView)
                .setPositiveButton(context.getResources().getString(R.string.home_queding), new InputSaveListener(this, time))
                .setNegativeButton(context.getResources().getString(R.string.home_quxiao), new EmptyClickListener(this)).show();
    }
}
