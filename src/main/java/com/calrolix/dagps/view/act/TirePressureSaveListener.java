/*
 * Saves tire-pressure alarm limits. It checks high pressure, then low pressure, then high
 * temperature. For the first empty field it shows that field's label plus a cannot-be-empty text,
 * makes the field focusable and stops. Only when all three are filled are they copied into the
 * activity's tirePressure object, which the presenter then sends.
 */
package com.calrolix.dagps.view.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrolix.dagps.R;

class TirePressureSaveListener implements android.view.View.OnClickListener {
    final TirePressureAct act;
    final EditText highTempInput;
    final EditText lowPressureInput;
    final EditText highPressureInput;

    /**
     * The constructor takes high pressure, low pressure, then temperature, which is not the order
     * the fields are declared in.
     */
    TirePressureSaveListener(TirePressureAct act, EditText highPressureInput, EditText lowPressureInput, EditText highTempInput) {
        this.act = act;
        this.highPressureInput = highPressureInput;
        this.lowPressureInput = lowPressureInput;
        this.highTempInput = highTempInput;
    }

    @Override
    public void onClick(View view) {
        // Values are trimmed, so an input of only spaces counts as empty.
        String highPressure = highPressureInput.getText().toString().trim();
        String lowPressure = lowPressureInput.getText().toString().trim();
        String highTemp = highTempInput.getText().toString().trim();
        String noEmpty = act.getString(R.string.str_can_not_empty);
        if (TextUtils.isEmpty(highPressure)) {
            act.presenter.showMessage(act.getActivityContext(), act.getString(R.string.str_high_tire_pressure_alarem_bar) + noEmpty);
            highPressureInput.setFocusable(true);
            return;
        }
        if (TextUtils.isEmpty(lowPressure)) {
            act.presenter.showMessage(act.getActivityContext(), act.getString(R.string.str_low_pressure_alarm_bar) + noEmpty);
            lowPressureInput.setFocusable(true);
            return;
        }
        if (TextUtils.isEmpty(highTemp)) {
            act.presenter.showMessage(act.getActivityContext(), act.getString(R.string.str_high_temperature_alarm_value_c) + noEmpty);
            highTempInput.setFocusable(true);
            return;
        }
        // The values are kept as strings, with no numeric or range check here.
        act.tirePressure.HighPressure = highPressure;
        act.tirePressure.LowPressure = lowPressure;
        act.tirePressure.HighTem = highTemp;
        act.presenter.sendTirePressure(act.tirePressure);
    }
}
