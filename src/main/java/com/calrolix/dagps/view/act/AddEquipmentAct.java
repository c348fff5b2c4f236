/*
 * Screen for adding a device by number. The add button calls AddEquipmentPresenter.addEquipment,
 * which uses this activity as its ResultCallback, reads the number through getResult and reports
 * back through onSuccess.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ResultCallback;
import com.calrolix.dagps.presenter.AddEquipmentPresenter;

public class AddEquipmentAct extends BaseActMotionFinish implements View.OnClickListener, ResultCallback {

    private EditText equipmentNumInput; // 设备号输入框
    private Button addButton; // 添加按钮
    private AddEquipmentPresenter presenter;

    @Override
    public void onCodeReceived(int code) {

    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentLayout(R.layout.act_add_equipment);
        // The activity is passed both as context and as the callback the presenter reports to.
        presenter = new AddEquipmentPresenter(this, this);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.str_add_equipment));
        equipmentNumInput = (EditText) findViewById(R.id.et_equipment_num);
        addButton = (Button) findViewById(R.id.btn_add_equipment);
    }

    @Override
    public void bindListeners() {
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_equipment:
                presenter.addEquipment();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // runOnUiThread runs EquipmentAddedRunnable on the main thread, whichever thread delivers
        // the success.
        runOnUiThread(new EquipmentAddedRunnable(AddEquipmentAct.this));

    }

    @Override
    public String getResult() {
        // Surrounding whitespace is trimmed, so " 123 " is sent as 123, and an all-blank input
        // becomes an empty string.
        return equipmentNumInput.getText().toString().trim();
    }

}
