/*
 * Shifts a seek-bar value by a fixed 200 in method a, so a value of 0 maps to 200 and a value of
 * 300 maps to 500.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;

class DefenceRadiusFormatter extends DiscreteSeekBar.b_2 {
    private final GoogleJSDefenceSettingBaseAct activity;

    DefenceRadiusFormatter(GoogleJSDefenceSettingBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public int a(int value) {
        return value + 200;
    }
}
