/*
 * Form for editing a vehicle's basic data: nickname, plate number, frame and engine numbers, and
 * two date rows. The presenter built in init reads the form through the BasicDataView getters,
 * each of which returns the view's text with surrounding whitespace trimmed. The presenter pushes
 * loaded data back through showBasicData. Tapping either date row opens a date-only picker dialog,
 * and separate listener classes handle its confirm and cancel buttons.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.BasicDataView;
import com.calrolix.dagps.presenter.BasicDataController;
import com.calrolix.timepicker.util.ScreenInfo;
import com.calrolix.timepicker.TimePickerView;
import com.example.ZhongxingLib.entity.cloudsmarttrip.BasicData;

import java.util.Calendar;

public class EditBasicDataAct extends BaseActMotionFinish implements
		BasicDataView {

	/**
	 * These fields are left package-visible, so other classes in this package can read and set
	 * them.
	 */
	EditText nameInput;
	EditText carNumberInput;
	EditText carFrameInput;
	EditText engineInput;
	TextView insuranceView;
	TextView maintenanceView;

	private RelativeLayout maintenanceLayout;
	private RelativeLayout insuranceLayout;

	String maintenanceDate;
	String insuranceDate;

	private BasicDataController presenter;

	/**
	 * One listener instance is shared by both date rows.
	 */
	private View.OnClickListener dateClickListener = new DateClickListener(
			this);

	@Override
	public String getInsuranceTime() {
		return insuranceView.getText().toString().trim();
	}

	@Override
	public String getMaintenanceTime() {
		return maintenanceView.getText().toString().trim();
	}

	@Override
	public String getNickName() {
		return nameInput.getText().toString().trim();
	}

	@Override
	public String getFrameNumber() {
		return carFrameInput.getText().toString().trim();
	}

	@Override
	public String getEngineNumber() {
		return engineInput.getText().toString().trim();
	}

	@Override
	public String getCarNumber() {
		return carNumberInput.getText().toString().trim();
	}

	@Override
	public void onBackPressed() {
		this.exitPage();
	}

	/**
	 * On a failed save the presenter is asked to submit the basic data again; the result code is
	 * not inspected.
	 */
	@Override
	public void onSaveFailed(int result) {
		this.presenter.submitBasicData();
	}

	/**
	 * Left empty, so this callback has no effect on the screen.
	 */
	@Override
	public void saveBasicData(BasicData data) {

	}

	@Override
	public void init(Bundle bundle) {
		super.init(bundle);
		this.setContentLayout(R.layout.act_edit_basic_info);
		this.presenter = new BasicDataController(this, this);
	}

	@Override
	public void initViews() {
		this.initTitleBar();
		this.setTitleText(this.getString(R.string.main_jibenxinxi));
		this.getRightButton().setText(this.getString(R.string.str_save));

		this.nameInput = (EditText) this.findViewById(R.id.et_name_data);

		this.carNumberInput = (EditText) this
				.findViewById(R.id.et_car_num_data);

		this.carFrameInput = (EditText) this
				.findViewById(R.id.et_che_jia_hao);

		this.engineInput = (EditText) this.findViewById(R.id.et_fa_dong_ji);

		this.insuranceView = (TextView) this
				.findViewById(R.id.tv_nain_shen_data);

		this.maintenanceView = (TextView) this
				.findViewById(R.id.tv_bao_yang_data);

		this.maintenanceLayout = (RelativeLayout) this
				.findViewById(R.id.view_nian_shen);

		this.insuranceLayout = (RelativeLayout) this
				.findViewById(R.id.view_bao_yang);

	}

	@Override
	public void bindListeners() {

		this.maintenanceLayout.setOnClickListener(this.dateClickListener);
		this.insuranceLayout
				.setOnClickListener(this.dateClickListener);

	}

	/**
	 * Builds a date picker from the timepicker layout with its time part hidden, seeded with
	 * today's date. It shows the picker in a dialog titled by type: 0, 1 and 2 select three title
	 * strings, and any other type leaves the title empty. The type is passed on to
	 * DatePickedListener, so the confirm handler knows which date was picked.
	 */
	final void showTimePicker(int type) {

		View view = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
		view.findViewById(R.id.time).setVisibility(View.GONE);
		// This is called before the static getScreenHeight below is read, and its return value is
		// unused.
		ScreenInfo.getInstance(this);
		TimePickerView timePicker = new TimePickerView(view, true);

		timePicker.screenHeight = ScreenInfo.getScreenHeight();

		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0, and it is passed to setDate unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		timePicker.setDate(year, month, day);

		String mark = "";

		if (type == 0) {

			mark = this.getResources().getString(
					R.string.str_select_era);

		} else if (type == 1) {

			mark = this.getResources().getString(
					R.string.user_baoyangdaoqi);

		} else if (type == 2) {

			mark = this.getResources().getString(
					R.string.user_baoxiandaoqi);

		}

		new AlertDialog.Builder(this).setTitle(mark).setView(view)
				.setPositiveButton(R.string.home_queding,
						new DatePickedListener(this, type, timePicker))
				.setNegativeButton(R.string.home_quxiao,
						new CancelDialogListener(this)).show();
	}

	@Override
	public void showBasicData(BasicData data) {
		// The view update is posted to the UI thread, so showBasicData can be called from any
		// thread.
		this.runOnUiThread(new BasicDataRefreshRunnable(this, data));
	}
}
