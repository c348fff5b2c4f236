/*
 * Shows the pressure, temperature and leak state of four tires plus three alarm thresholds, and
 * offers a dialog for editing those thresholds. onCreateContent sets the layout and puts an empty
 * TirePressure in place. initViews binds the views, draws that data and creates the presenter.
 * showTirePressure hands new data to the UI thread, and updateTireViews redraws everything from
 * one TirePressure. The presenter's countdown runs between onResume and onPause and is also
 * cancelled while the threshold dialog is open; the dialog reads its defaults from the last data
 * drawn.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.TirePressureView;
import com.calrolix.dagps.presenter.VerifyCodeController;
import com.calrolix.dagps.view.widget.MyWheelTirePressureView;
import com.example.ZhongxingLib.entity.cloudsmarttrip.TirePressure;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Tires;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Wheel;

/**
 * 轮胎气压计温度显示
 */
public class TirePressureAct extends BaseActMotionFinish implements
        TirePressureView, View.OnClickListener {

    /**
     * Summary lines for the high-pressure, low-pressure and high-temperature alarm thresholds,
     * filled from format strings.
     */
    private TextView tvHighPressureAlarm;
    private TextView tvLowPressureAlarm;
    private TextView tvHighTemperatureAlarm;

    /**
     * Created on the first dialog request and then reused, so each later dialog gets its buttons
     * and content view set again.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * The sixteen per-tire views are not inflated here; initViews takes them from the four wheel
     * widgets through their getters.
     */
    private TextView tvLeftFrontPressure; // 左前轮
    private TextView tvLeftFrontTemperature; // 左前轮温度
    private TextView tvLeftFrontAerifyStatus; // aerify status
    private ImageView ivLeftFrontWarning; // warning
    private TextView tvLeftBackPressure; // 左后轮
    private TextView tvLeftBackTemperature;// 左后轮温度
    private TextView tvLeftBackAerifyStatus;
    private ImageView ivLeftBackWarning; // warning
    private TextView tvRightFrontPressure; // 右前轮
    private TextView tvRightFrontTemperature;// 右前轮温度
    private TextView tvRightFrontAerifyStatus;
    private ImageView ivRightFrontWarning; // warning
    private TextView tvRightBackPressure; // 右后轮
    private TextView tvRightBackTemperature;// 右后轮温度
    private TextView tvRightBackAerifyStatus;// aerify status
    private ImageView ivRightBackWarning; // warning

    private MyWheelTirePressureView leftFrontWheel;
    private MyWheelTirePressureView rightFrontWheel;
    private MyWheelTirePressureView leftBackWheel;
    private MyWheelTirePressureView rightBackWheel;

    /**
     * Holds the most recently created settings dialog, so a data refresh can close it.
     */
    private AlertDialog alarmDialog = null;
    /**
     * Created in initViews, which therefore has to run before the first onResume or onPause uses
     * it.
     */
    VerifyCodeController presenter;
    /**
     * Last data drawn; the settings dialog pre-fills its three fields from HighPressure,
     * LowPressure and HighTem.
     */
    TirePressure tirePressure;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_tire_pressure));
        // Reuses the base screen's title-bar button as a settings button: its text is cleared and
        // its background becomes the settings icon.
        Button settingButton = initRefreshButton(0, 0);
        settingButton.setText("");
        settingButton.setBackgroundResource(R.drawable.setting);
        tvHighPressureAlarm = (TextView) findView(R.id.tv_high_pressure_alarm);
        tvLowPressureAlarm = (TextView) findView(R.id.tv_low_pressure_alarm);
        tvHighTemperatureAlarm = (TextView) findView(R.id.tv_high_temperature_alarm);

        leftFrontWheel = (MyWheelTirePressureView) findView(R.id.left_front_tire);
        rightFrontWheel = (MyWheelTirePressureView) findView(R.id.right_front_tire);
        leftBackWheel = (MyWheelTirePressureView) findView(R.id.left_back_tire);
        rightBackWheel = (MyWheelTirePressureView) findView(R.id.right_back_tire);

        // Each wheel widget exposes four children: pressure text, temperature text, leak-status
        // text and a warning icon.
        tvLeftFrontPressure = leftFrontWheel.getTv_tire();
        tvLeftFrontTemperature = leftFrontWheel.getTv_temperature();
        tvLeftFrontAerifyStatus = leftFrontWheel
                .getTv_aerify_status();
        ivLeftFrontWarning = leftFrontWheel.getIv_warning();

        tvRightFrontPressure = rightFrontWheel.getTv_tire();
        tvRightFrontTemperature = rightFrontWheel
                .getTv_temperature();
        tvRightFrontAerifyStatus = rightFrontWheel
                .getTv_aerify_status();
        ivRightFrontWarning = rightFrontWheel
                .getIv_warning();

        tvLeftBackPressure = leftBackWheel.getTv_tire();
        tvLeftBackTemperature = leftBackWheel.getTv_temperature();
        tvLeftBackAerifyStatus = leftBackWheel.getTv_aerify_status();
        ivLeftBackWarning = leftBackWheel.getIv_warning();

        tvRightBackPressure = rightBackWheel.getTv_tire();
        tvRightBackTemperature = rightBackWheel
                .getTv_temperature();
        tvRightBackAerifyStatus = rightBackWheel
                .getTv_aerify_status();
        ivRightBackWarning = rightBackWheel
                .getIv_warning();

        // Draws whatever tirePressure holds at this point, before any data has been received.
        updateTireViews(tirePressure);

        presenter = new VerifyCodeController(this, this);
    }

    /**
     * Redraws every tire view from one snapshot and also becomes the dialog's source of defaults.
     * All four wheels follow the same rules. The pressure gets a "Bar" suffix and turns red only
     * when PressureStatus is "1". The temperature gets a "℃" suffix and turns red only when
     * TempStatus is "1". The leak code "1" shows the emergency-leak text and the warning icon, "2"
     * shows the slow-leak text and the icon, and any other code hides both.
     */
    void updateTireViews(TirePressure tirePressure) {
        // Stored first so the dialog defaults match what is on screen.
        this.tirePressure = tirePressure;
        // Each threshold string is put into its own format string as it stands, with no
        // conversion.
        tvHighPressureAlarm.setText(String.format(
                getString(R.string.str_high_tire_pressure_alarem),
                tirePressure.HighPressure));
        tvLowPressureAlarm.setText(String.format(getString(R.string.str_low_pressure_alarm),
                tirePressure.LowPressure));
        tvHighTemperatureAlarm.setText(String.format(
                getString(R.string.str_high_temperature_alarm_value),
                tirePressure.HighTem));
        Tires tires = tirePressure.Tires;
        // 左前轮
        Wheel leftFrontTire = tires.leftFrontTire;
        // Example: Pressure "2.4" is shown as "2.4Bar".
        tvLeftFrontPressure.setText(leftFrontTire.Pressure + "Bar");
        // Only the exact string "1" means out of range; any other value, including an empty one,
        // leaves the text black.
        if (leftFrontTire.PressureStatus.equals("1")) {
            tvLeftFrontPressure.setTextColor(Color.RED);
        } else {
            tvLeftFrontPressure.setTextColor(Color.BLACK);
        }
        tvLeftFrontTemperature.setText(leftFrontTire.Temp + "℃");
        if (leftFrontTire.TempStatus.equals("1")) {
            tvLeftFrontTemperature.setTextColor(Color.RED);
        } else {
            tvLeftFrontTemperature.setTextColor(Color.BLACK);
        }
        // The raw code is shown first; it is replaced by readable text only for "1" and "2", and
        // for any other code the view is hidden with the raw text left in it.
        tvLeftFrontAerifyStatus.setText(leftFrontTire.AerifyStatus);

        // The front-left and both rear wheels test "0" first and then "1" or "2" inside; the
        // front-right block below is a flat chain. Both give the same result, so a change to one
        // form has to be made in the other as well.
        if (!leftFrontTire.AerifyStatus.equals("0")) {
            if (leftFrontTire.AerifyStatus.equals("1")) {
                tvLeftFrontAerifyStatus.setVisibility(View.VISIBLE);
                ivLeftFrontWarning.setVisibility(View.VISIBLE);
                tvLeftFrontAerifyStatus.setText(getString(R.string.str_emergency_leakage));
            } else if (leftFrontTire.AerifyStatus.equals("2")) {
                tvLeftFrontAerifyStatus.setVisibility(View.VISIBLE);
                ivLeftFrontWarning.setVisibility(View.VISIBLE);
                tvLeftFrontAerifyStatus.setText(getString(R.string.str_slow_leakage));
            } else {
                // Codes other than "0", "1" and "2", for example "3", fall through to hidden, the
                // same as "0".
                tvLeftFrontAerifyStatus.setVisibility(View.GONE);
                ivLeftFrontWarning.setVisibility(View.GONE);
            }
        } else {
            tvLeftFrontAerifyStatus.setVisibility(View.GONE);
            ivLeftFrontWarning.setVisibility(View.GONE);
        }

        // 右前轮
        Wheel rightFrontTire = tires.rightFrontTire;
        tvRightFrontPressure.setText(rightFrontTire.Pressure + "Bar");
        if (rightFrontTire.PressureStatus.equals("1")) {
            tvRightFrontPressure.setTextColor(Color.RED);
        } else {
            tvRightFrontPressure.setTextColor(Color.BLACK);
        }
        tvRightFrontTemperature.setText(rightFrontTire.Temp + "℃");
        if (rightFrontTire.TempStatus.equals("1")) {
            tvRightFrontTemperature.setTextColor(Color.RED);
        } else {
            tvRightFrontTemperature.setTextColor(Color.BLACK);
        }
        tvRightFrontAerifyStatus.setText(rightFrontTire.AerifyStatus);
        // Flat form of the same three-way decision: "0" hides, "1" shows the emergency leak, "2"
        // shows the slow leak, and anything else hides.
        if (rightFrontTire.AerifyStatus.equals("0")) {
            tvRightFrontAerifyStatus.setVisibility(View.GONE);
            ivRightFrontWarning.setVisibility(View.GONE);
        } else if (rightFrontTire.AerifyStatus.equals("1")) {
            tvRightFrontAerifyStatus.setVisibility(View.VISIBLE);
            ivRightFrontWarning.setVisibility(View.VISIBLE);
            tvRightFrontAerifyStatus.setText(getString(R.string.str_emergency_leakage));
        } else if (rightFrontTire.AerifyStatus.equals("2")) {
            tvRightFrontAerifyStatus.setVisibility(View.VISIBLE);
            ivRightFrontWarning.setVisibility(View.VISIBLE);
            tvRightFrontAerifyStatus.setText(getString(R.string.str_slow_leakage));
        } else {
            tvRightFrontAerifyStatus.setVisibility(View.GONE);
            ivRightFrontWarning.setVisibility(View.GONE);
        }

        // 左后轮
        Wheel leftBackTire = tires.leftBackTire;
        tvLeftBackPressure.setText(leftBackTire.Pressure + "Bar");
        if (leftBackTire.PressureStatus.equals("1")) {
            tvLeftBackPressure.setTextColor(Color.RED);
        } else {
            tvLeftBackPressure.setTextColor(Color.BLACK);
        }
        tvLeftBackTemperature.setText(leftBackTire.Temp + "℃");
        if (leftBackTire.TempStatus.equals("1")) {
            tvLeftBackTemperature.setTextColor(Color.RED);
        } else {
            tvLeftBackTemperature.setTextColor(Color.BLACK);
        }
        tvLeftBackAerifyStatus.setText(leftBackTire.AerifyStatus);
        if (!leftBackTire.AerifyStatus.equals("0")) {
            if (leftBackTire.AerifyStatus.equals("1")) {
                tvLeftBackAerifyStatus.setVisibility(View.VISIBLE);
                ivLeftBackWarning.setVisibility(View.VISIBLE);
                tvLeftBackAerifyStatus.setText(getString(R.string.str_emergency_leakage));
            } else if (leftBackTire.AerifyStatus.equals("2")) {
                tvLeftBackAerifyStatus.setVisibility(View.VISIBLE);
                ivLeftBackWarning.setVisibility(View.VISIBLE);
                tvLeftBackAerifyStatus.setText(getString(R.string.str_slow_leakage));
            } else {
                tvLeftBackAerifyStatus.setVisibility(View.GONE);
                ivLeftBackWarning.setVisibility(View.GONE);
            }
        } else {
            tvLeftBackAerifyStatus.setVisibility(View.GONE);
            ivLeftBackWarning.setVisibility(View.GONE);
        }

        // 右后轮
        Wheel rightBackTire = tires.rightBackTire;
        tvRightBackPressure.setText(rightBackTire.Pressure + "Bar");
        if (rightBackTire.PressureStatus.equals("1")) {
            tvRightBackPressure.setTextColor(Color.RED);
        } else {
            tvRightBackPressure.setTextColor(Color.BLACK);
        }
        tvRightBackTemperature.setText(rightBackTire.Temp + "℃");
        if (rightBackTire.TempStatus.equals("1")) {
            tvRightBackTemperature.setTextColor(Color.RED);
        } else {
            tvRightBackTemperature.setTextColor(Color.BLACK);
        }
        tvRightBackAerifyStatus.setText(rightBackTire.AerifyStatus);
        if (!rightBackTire.AerifyStatus.equals("0")) {
            if (rightBackTire.AerifyStatus.equals("1")) {
                tvRightBackAerifyStatus.setVisibility(View.VISIBLE);
                ivRightBackWarning.setVisibility(View.VISIBLE);
                tvRightBackAerifyStatus.setText(getString(R.string.str_emergency_leakage));
            } else if (rightBackTire.AerifyStatus.equals("2")) {
                tvRightBackAerifyStatus.setVisibility(View.VISIBLE);
                ivRightBackWarning.setVisibility(View.VISIBLE);
                tvRightBackAerifyStatus.setText(getString(R.string.str_slow_leakage));
            } else {
                tvRightBackAerifyStatus.setVisibility(View.GONE);
                ivRightBackWarning.setVisibility(View.GONE);
            }
        } else {
            tvRightBackAerifyStatus.setVisibility(View.GONE);
            ivRightBackWarning.setVisibility(View.GONE);
        }

        // A refresh replaces the values the open dialog was pre-filled from, so the dialog is
        // closed rather than left showing outdated defaults.
        if (alarmDialog != null && alarmDialog.isShowing()) {
            alarmDialog.dismiss();
        }
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_tire_pressure);

        // Starts with an empty data object so the field is never null before the first update;
        // initViews then draws this object.
        tirePressure = new TirePressure();
    }

    /**
     * 显示询唤对话
     */
    @SuppressWarnings("deprecation")
    public void showAlarmSettingDialog(Context context) {
        // Builds the threshold editor from a fresh layout each time, so no edit text carries over
        // from an earlier dialog.
        View vDialog = LayoutInflater.from(context).inflate(
                R.layout.dilog_setting_alarm_value, null);
        final EditText etHeightTire = (EditText) vDialog
                .findViewById(R.id.et_high_tirepressure);
        etHeightTire.setText(tirePressure.HighPressure);
        // Puts the cursor after the existing text so typing appends to the current value.
        etHeightTire.setSelection(tirePressure.HighPressure.length());
        final EditText etLower = (EditText) vDialog
                .findViewById(R.id.et_low_tirepressure);
        etLower.setText(tirePressure.LowPressure);
        etLower.setSelection(tirePressure.LowPressure.length());

        final EditText etHigh_temperature = (EditText) vDialog
                .findViewById(R.id.et_high_temperature);
        etHigh_temperature.setText(tirePressure.HighTem);
        etHigh_temperature.setSelection(tirePressure.HighTem.length());

        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(context,
                    AlertDialog.THEME_HOLO_LIGHT);
        }

        // The positive button gets no listener here; the click listener is attached after show().
        // Cancelling goes through TirePressureDialogListener.
        dialogBuilder.setPositiveButton(R.string.home_queding, null).setNegativeButton(R.string.home_quxiao, new TirePressureDialogListener(this)).setView(vDialog);
        // A new dialog replaces alarmDialog on every call; the builder is shared between calls.
        alarmDialog = dialogBuilder.create();
        if (!alarmDialog.isShowing()) {
            alarmDialog.show();
        }
        // the positive button's listener is set after show() so that it does not close the dialog by itself
        alarmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new TirePressureSaveListener(this, etHeightTire, etLower, etHigh_temperature)
        );
        // Stops the presenter's countdown while the user edits the thresholds.
        if (alarmDialog.isShowing()) {
            presenter.cancelTimer();
        }
        // Runs whenever the dialog closes, whether it is cancelled, saved or closed by a data
        // refresh in updateTireViews.
        alarmDialog.setOnDismissListener(new TirePressureDismissListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is not in the foreground; onResume starts it again.
        presenter.cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.startCountdown();
    }

    @Override
    public void onAlarmSettingRequested(int progress) {
        // The progress argument is ignored; the dialog always uses this activity as its context.
        showAlarmSettingDialog(this);
    }

    @Override
    public void showTirePressure(TirePressure tirePressure) {
        // The callback may arrive off the main thread, so the redraw is posted to the UI thread.
        runOnUiThread(new TirePressureUpdater(this, tirePressure));
    }
}
