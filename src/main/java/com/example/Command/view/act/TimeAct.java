/*
 * Date and time picker for one CommandContent from the "commandContent" extra. onInit chooses the
 * picker mode from the content id and view type and starts it at the current local date and time.
 * The right button returns the picker text as it is for the "time" type. Otherwise it parses that
 * text to epoch milliseconds, stores the number as the real value and a "yyyy/MM/dd HH:mm:ss"
 * string as the display value, then broadcasts the content and closes.
 */
package com.example.Command.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrolix.timepicker.util.ScreenInfo;
import com.example.Command.DLBaseAct;
import com.example.Command.R;
import com.example.Command.bean.CommandContent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeAct extends DLBaseAct {

    private com.calrolix.timepicker.TimePickerView timePicker;
    private CommandContent content;

    /**
     * Content id 84 or the "date" type selects date-only parsing, which matches the date-only
     * picker that onInit creates for the same test; parsing uses the default time zone.
     */
    private long parseTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (content.getContentId() == 84 || content.getViewType().equals("date")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.print("Format To times:" + date.getTime());
        return date.getTime();
    }

    @Override
    public void onRightClick(int i) {
        Intent intent = new Intent("commandContent");
        if (content.getViewType().equals("time")) {
            content.setValue(timePicker.getTime());
            content.setRealValue(timePicker.getTime());
        } else {
            long time = parseTime(timePicker.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            content.setValue(sdf.format(time));
            // The real value is the decimal text of the milliseconds, and the display value
            // formats the same instant, so its seconds are always 00 because neither input pattern
            // includes seconds.
            content.setRealValue(time + "");
        }
        intent.putExtra("commandContent", content);
        context.sendBroadcast(intent);
        finishPage();
    }

    @Override
    public void onInit(Bundle arg0) {
        super.onInit(arg0);

        View view = setLayout(R.layout.timepicker);

        content = getIntent().getParcelableExtra("commandContent");

        ScreenInfo.getInstance(context);
        // For id 84 or the "date" type this picker is replaced by one built without the extra
        // argument; "time" keeps it and switches it to time-only.
        timePicker = new com.calrolix.timepicker.TimePickerView(view, true);

        if (content.getContentId() == 84 || content.getViewType().equals("date")) {
            timePicker = new com.calrolix.timepicker.TimePickerView(view);
        } else if (content.getViewType().equals("time")) {
            timePicker.setTimeOnly(true);
        }
        // The height comes from ScreenInfo, which is handed the context just above.
        timePicker.screenHeight = ScreenInfo.getScreenHeight();

        // 时间控件
        Calendar calendar = Calendar.getInstance();
        int year_c = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, January being 0, and is passed to initDateTimePicker
        // unchanged.
        int month_c = calendar.get(Calendar.MONTH);
        int day_c = calendar.get(Calendar.DAY_OF_MONTH);
        int hour_c = calendar.get(Calendar.HOUR_OF_DAY);
        int min_c = calendar.get(Calendar.MINUTE);

        // 用当前时间初始化时间选择器
        timePicker.initDateTimePicker(year_c, month_c, day_c, hour_c, min_c);

    }

    @Override
    public void onInitView() {
        setTitleText(content.getNameResKey());
        getRightButton().setText(getString(R.string.home_queding));
    }

    @Override
    public void onInitData() {

    }

}
