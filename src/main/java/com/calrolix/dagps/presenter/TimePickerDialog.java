/*
 * Lets the user pick a date and time in a dialog and then requests mileage history for it.
 * showTimePicker builds a TimePickerView on an inflated layout and wraps it in an AlertDialog
 * whose confirm and cancel listeners get this presenter; sendRequest sends the chosen time string
 * with the saved user id and hands both this presenter and the time to ListCallback2.
 */
package com.calrolix.dagps.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.MileageView;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.timepicker.TimePickerView;
import com.calrolix.timepicker.util.ScreenInfo;
import com.example.ZhongxingLib.gpsconfig.MileageRequest;

import java.util.Calendar;

public class TimePickerDialog extends MessagePresenter {

    final Context context28;
    final MileageView callback;
    /**
     * Replaced on each showTimePicker call and kept on the presenter after the dialog opens.
     */
    TimePickerView timePicker;

    public TimePickerDialog(Context context, MileageView callback) {
        context28 = context;
        this.callback = callback;
    }

    public void showTimePicker() {
        LayoutInflater inflater = LayoutInflater.from(context28);
        View timepickerview = inflater.inflate(R.layout.timepicker, null);
        // ScreenInfo is set up with the context here, before getScreenHeight is read below.
        ScreenInfo.getInstance(context28);
        timePicker = new TimePickerView(timepickerview, false);
        timePicker.screenHeight = ScreenInfo.getScreenHeight();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so in March the picker receives 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        timePicker.setTime(year, month, day, hour, minute);
        String qxzsj = context28.getResources().getString(R.string.guiji_qingxuanzeshijian);
        // Stops before building the dialog once the activity is finishing, since Android can fail
        // to show a dialog window for an activity that is going away.
        if (context28 instanceof Activity && ((Activity) context28).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context28)
                .setTitle(qxzsj)
                .setView(timepickerview)
                .setPositiveButton(context28.getResources().getString(R.string.home_queding),
                        new ConfirmSaveListener(this))
                .setNegativeButton(context28.getResources().getString(R.string.home_quxiao),
                        new DismissListener(this))
                .show();
    }

    public void sendRequest(String resultTime) {

        String userId = AppPreferences.getSavedId(context28);
        MileageRequest.requestHistoryBySort(context28, userId, resultTime, new ListCallback2(this, resultTime));
    }
}
